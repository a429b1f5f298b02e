// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.refactoring.rename.inplace;

import com.intellij.lang.LanguageRefactoringSupport;
import com.intellij.lang.refactoring.RefactoringSupportProvider;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.refactoring.rename.RenameHandler;

/**
 * Renames the element of the context in place, in its editor, through the renamer it creates. The host registers one
 * itself, which takes an element that the language's refactoring support lets it rename in place.
 */
public class VariableInplaceRenameHandler implements RenameHandler {
    @Override
    public boolean isAvailableOnDataContext(DataContext dataContext) {
        Editor editor = dataContext.getData(CommonDataKeys.EDITOR);
        PsiFile file = dataContext.getData(CommonDataKeys.PSI_FILE);
        return editor != null && file != null && isAvailable(dataContext.getData(CommonDataKeys.PSI_ELEMENT), editor, file);
    }

    @Override
    public void invoke(Project project, Editor editor, PsiFile file, DataContext dataContext) {
        VariableInplaceRenamer renamer = createRenamer(dataContext.getData(CommonDataKeys.PSI_ELEMENT), editor);
        if (renamer != null) renamer.performInplaceRename();
    }

    /**
     * Whether the editor's in-place rename setting is on and the first refactoring support of the element's language that
     * takes it lets the element be renamed in place, in the context of the leaf at the caret.
     */
    protected boolean isAvailable(PsiElement element, Editor editor, PsiFile file) {
        if (element == null) return false;
        PsiElement context = file.findElementAt(editor.getCaretModel().getOffset());
        RefactoringSupportProvider support = LanguageRefactoringSupport.getInstance().forContext(element);
        return editor.getSettings().isVariableInplaceRenameEnabled() && support != null && support.isInplaceRenameAvailable(element, context);
    }

    protected VariableInplaceRenamer createRenamer(PsiElement elementToRename, Editor editor) {
        return elementToRename instanceof PsiNamedElement named ? new VariableInplaceRenamer(named, editor) : null;
    }
}
