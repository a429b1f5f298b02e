/*
 * Builds a reference hierarchy tree for a named shell element. The root descriptor wraps the
 * element, and each expansion searches references to a node's element in the named scope. It
 * groups the hits by their enclosing named element. Each enclosing element becomes one child
 * descriptor that gathers all references it contains, so children appear in the order their owners
 * were first found.
 */
package pro.drabeno.shell;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

import pro.drabeno.PsiTreeHelperKt;
import pro.drabeno.ShellNamedStubElement;

public final class ReferenceHierarchyStructure
        extends HierarchyTreeStructure {
    private final String scopeName;

    public ReferenceHierarchyStructure(Project project, ShellNamedStubElement element, String scopeName) {
        super(project, new ReferenceNodeDescriptor(project, null, element, null, true, false));
        // The root descriptor gets its structure link only after super returns, since the
        // constructor cannot pass this to the super call.
        this.scopeName = scopeName;
        ((ReferenceNodeDescriptor) ((Object) this.myBaseDescriptor)).setStructure(this);
    }

    @Override
    protected Object[] buildChildren(HierarchyNodeDescriptor descriptor) {
        ReferenceNodeDescriptor nodeDescriptor = (ReferenceNodeDescriptor) descriptor;
        // Terminal nodes and nodes whose element has gone stay leaves, so the tree stops expanding
        // there.
        if (nodeDescriptor.isTerminal()) {
            return new Object[0];
        }
        ShellNamedStubElement element = nodeDescriptor.getElement();
        if (element == null) {
            return new Object[0];
        }
        // The scope comes from the platform helper for the saved scope name, so every level of the
        // tree searches the same scope.
        SearchScope searchScope = this.getSearchScope(this.scopeName, (PsiElement) element);
        Collection<PsiReference> references = ReferencesSearch.search((PsiElement) element, searchScope).findAll();
        List<Pair<PsiReference, ShellNamedStubElement>> referencesWithOwners = new ArrayList<>();
        for (PsiReference reference : references) {
            // References with no enclosing named element are dropped and add no child.
            ShellNamedStubElement owner = PsiTreeHelperKt.findLeafParent(reference.getElement());
            if (owner != null) {
                referencesWithOwners.add(TuplesKt.to(reference, owner));
            }
        }
        // LinkedHashMap keeps one descriptor per owner and keeps the first-seen order for the
        // returned children.
        Map<ShellNamedStubElement, ReferenceNodeDescriptor> descriptors = new LinkedHashMap<>();
        for (Pair<PsiReference, ShellNamedStubElement> pair : referencesWithOwners) {
            PsiReference reference = pair.component1();
            ShellNamedStubElement owner = pair.component2();
            ReferenceNodeDescriptor child = descriptors.get(owner);
            if (child == null) {
                // A new child is made non-terminal, so it can be expanded in turn, and its
                // write-access flag comes from the parent's check on that owner.
                child = new ReferenceNodeDescriptor(this.myProject, descriptor, owner, this, false, nodeDescriptor.isWriteAccess(owner));
                descriptors.put(owner, child);
            } else {
                // A repeated owner only has its count bumped. For example, three references inside
                // one function yield one child, two increments and three addReference calls.
                child.incrementReferences();
            }
            child.addReference(reference);
        }
        return descriptors.values().toArray(new Object[0]);
    }
}
