// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.refactoring.rename;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

/** Checks a new name for the elements its pattern accepts before a rename. */
public interface RenameInputValidator {
    ElementPattern<? extends PsiElement> getPattern();

    boolean isInputValid(String newName, PsiElement element, ProcessingContext context);
}
