package example;

import com.intellij.ide.hierarchy.CallHierarchyBrowserBase;
import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyProvider;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

import pro.drabeno.shell.ReferenceNodeDescriptor;
import pro.drabeno.shell.ShellDeclarations;

/**
 * The `hierarchy FILE OFFSET` job: the callers tree of the function at the offset, as the call hierarchy view shows
 * it: the registered call hierarchy provider gives its target from the caret's context (none: no hierarchy), its
 * browser builds the tree structure, and each node's children are the functions that call it; a function already
 * above in its branch ends the branch.
 */
public final class HierarchyJob {
    private HierarchyJob() {
    }

    public static List<String> run(Launcher host, VirtualFile file, int offset) {
        PsiFile psi = ResolveJob.psiFile(host, file);
        PsiElement element = UsagesJob.target(psi, offset);
        DataContext context = dataId -> CommonDataKeys.PROJECT.is(dataId) ? psi.getProject() : CommonDataKeys.PSI_ELEMENT.is(dataId) ? element : null;
        List<HierarchyProvider> providers = Launcher.extensions("com.intellij.callHierarchyProvider", psi.getLanguage().getID());
        PsiElement target = providers.isEmpty() ? null : providers.get(0).getTarget(context);
        if (target == null) return List.of("no call hierarchy at " + offset);
        CallHierarchyBrowserBase browser = (CallHierarchyBrowserBase) providers.get(0).createHierarchyBrowser(target);
        HierarchyTreeStructure structure = browser.createHierarchyTreeStructure(CallHierarchyBrowserBase.CALLER_TYPE, browser.getElement());
        List<String> lines = new ArrayList<>();
        print(structure, structure.getBaseDescriptor(), "", lines);
        return lines;
    }

    private static void print(HierarchyTreeStructure structure, HierarchyNodeDescriptor node, String indent, List<String> lines) {
        ReferenceNodeDescriptor descriptor = (ReferenceNodeDescriptor) node;
        lines.add(indent + ShellDeclarations.nameOf(descriptor.getElement()) + " (" + ResolveJob.describe(descriptor.getElement()) + ")"
                + (descriptor.isBase() ? "" : " calls: " + descriptor.getReferenceCount()) + (descriptor.isTerminal() ? " [recursive]" : ""));
        for (Object child : structure.getChildElements(node)) print(structure, (HierarchyNodeDescriptor) child, indent + "  ", lines);
    }
}
