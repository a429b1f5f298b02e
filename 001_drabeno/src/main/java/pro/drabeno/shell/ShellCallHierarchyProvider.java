/*
 * Connects the shell's functions to the platform's call hierarchy: getTarget picks the function
 * out of the data context, and the browser it opens builds each tree through
 * ReferenceHierarchyStructure for that function.
 */
package pro.drabeno.shell;

import com.intellij.ide.hierarchy.CallHierarchyBrowserBase;
import com.intellij.ide.hierarchy.HierarchyBrowser;
import com.intellij.ide.hierarchy.HierarchyProvider;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiElement;

import pro.drabeno.ShellNamedStubElement;

/** The call hierarchy of a function: its callers, as ReferenceHierarchyStructure builds them over the project. */
public final class ShellCallHierarchyProvider implements HierarchyProvider {
    /** The function at the caret; none for another element. */
    @Override
    public PsiElement getTarget(DataContext dataContext) {
        // The pattern match both tests and casts, so any other element type, or no element at all,
        // yields null.
        return dataContext.getData(CommonDataKeys.PSI_ELEMENT) instanceof ShellNamedStubElement function ? function : null;
    }

    @Override
    public HierarchyBrowser createHierarchyBrowser(PsiElement target) {
        return new CallHierarchyBrowserBase(target.getProject(), target) {
            @Override
            public HierarchyTreeStructure createHierarchyTreeStructure(String type, PsiElement psiElement) {
                // The cast relies on the browser holding a ShellNamedStubElement, which is all
                // getTarget returns; the hierarchy kind string goes through unchanged.
                return new ReferenceHierarchyStructure(myProject, (ShellNamedStubElement) psiElement, type);
            }
        };
    }
}
