// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.refactoring;

import com.intellij.psi.PsiElement;

/**
 * A language's refactoring support (`lang.refactoringSupport`): which elements it takes, and whether the host may rename
 * one in place, as a variable or as a member. It takes none by default.
 */
public abstract class RefactoringSupportProvider {
    public boolean isAvailable(PsiElement context) {
        return false;
    }

    public boolean isInplaceRenameAvailable(PsiElement element, PsiElement context) {
        return false;
    }

    public boolean isMemberInplaceRenameAvailable(PsiElement element, PsiElement context) {
        return false;
    }
}
