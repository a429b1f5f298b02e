// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.refactoring.rename.inplace;

import com.intellij.lang.LanguageRefactoringSupport;
import com.intellij.lang.refactoring.RefactoringSupportProvider;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Renames a member in place: takes an element that the language's refactoring support lets be renamed as a member in place. */
public class MemberInplaceRenameHandler extends VariableInplaceRenameHandler {
    @Override
    protected boolean isAvailable(PsiElement element, Editor editor, PsiFile file) {
        if (element == null) return false;
        PsiElement context = file.findElementAt(editor.getCaretModel().getOffset());
        RefactoringSupportProvider support = LanguageRefactoringSupport.getInstance().forContext(element);
        return editor.getSettings().isVariableInplaceRenameEnabled() && support != null && support.isMemberInplaceRenameAvailable(element, context);
    }
}
