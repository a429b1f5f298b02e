package pro.drabeno.shell;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiReference;

import java.util.ArrayList;
import java.util.List;

import pro.drabeno.ShellNamedStubElement;

/**
 * A node of the callers tree: a function, the references through which it calls its parent node's function, and
 * whether it ends the branch (it is already above itself in the tree: a recursive call).
 */
public final class ReferenceNodeDescriptor extends HierarchyNodeDescriptor {
    private final ShellNamedStubElement element;
    private final boolean terminal;
    private final List<PsiReference> references = new ArrayList<>();
    private int referenceCount = 1;
    private ReferenceHierarchyStructure structure;

    public ReferenceNodeDescriptor(Project project, HierarchyNodeDescriptor parent, ShellNamedStubElement element,
                                   ReferenceHierarchyStructure structure, boolean isBase, boolean terminal) {
        super(project, parent, element, isBase);
        this.element = element;
        this.structure = structure;
        this.terminal = terminal;
    }

    public ShellNamedStubElement getElement() {
        return element;
    }

    public boolean isTerminal() {
        return terminal;
    }

    /** Whether the function stands at this node or above it, so that a child of it ends its branch. */
    public boolean isWriteAccess(ShellNamedStubElement function) {
        for (HierarchyNodeDescriptor node = this; node != null; node = node.getParentDescriptor()) {
            if (node.getPsiElement() == function) return true;
        }
        return false;
    }

    public void setStructure(ReferenceHierarchyStructure structure) {
        this.structure = structure;
    }

    public void incrementReferences() {
        referenceCount++;
    }

    public int getReferenceCount() {
        return referenceCount;
    }

    public void addReference(PsiReference reference) {
        references.add(reference);
    }

    public List<PsiReference> getReferences() {
        return references;
    }
}
