// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.refactoring.rename.inplace;

import com.intellij.lang.Language;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiNamedElement;

/** Renames an element in place: the name typed in the editor, checked as an identifier of the language, becomes its name. */
public abstract class VariableInplaceRenamer extends InplaceRefactoring {
    protected PsiNamedElement myElementToRename;

    public VariableInplaceRenamer(PsiNamedElement elementToRename, Editor editor) {
        super(editor);
        myElementToRename = elementToRename;
    }

    /** Whether the typed name is an identifier of the language; the rename is made only then. */
    public abstract boolean isIdentifier(String newName, Language language);
}
