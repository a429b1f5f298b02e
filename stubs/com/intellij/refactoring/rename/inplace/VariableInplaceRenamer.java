// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.refactoring.rename.inplace;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.refactoring.NamesValidator;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiNamedElement;

/** Renames an element in place: the name typed in the editor, checked as an identifier of the language, becomes its name. */
public class VariableInplaceRenamer extends InplaceRefactoring {
    protected PsiNamedElement myElementToRename;

    public VariableInplaceRenamer(PsiNamedElement elementToRename, Editor editor) {
        super(editor);
        myElementToRename = elementToRename;
    }

    /**
     * Whether the typed name is an identifier of the language; the rename is made only then. The language's registered
     * names validator (`lang.namesValidator`) decides; a language with none takes any name.
     */
    public boolean isIdentifier(String newName, Language language) {
        ExtensionPointName<NamesValidator> point = ExtensionPointName.create(VALIDATORS.getName());
        if (!ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(point)) return true;
        NamesValidator validator = VALIDATORS.forLanguage(language);
        return validator == null || validator.isIdentifier(newName, myElementToRename.getProject());
    }

    private static final LanguageExtension<NamesValidator> VALIDATORS = new LanguageExtension<>("com.intellij.lang.namesValidator");
}
