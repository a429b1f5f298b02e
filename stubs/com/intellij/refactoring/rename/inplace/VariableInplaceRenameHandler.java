// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.refactoring.rename.inplace;

import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.refactoring.rename.RenameHandler;

/** Renames the element of the context in place, in its editor, through the renamer the subclass creates. */
public abstract class VariableInplaceRenameHandler implements RenameHandler {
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

    protected abstract boolean isAvailable(PsiElement element, Editor editor, PsiFile file);

    protected abstract VariableInplaceRenamer createRenamer(PsiElement elementToRename, Editor editor);
}
