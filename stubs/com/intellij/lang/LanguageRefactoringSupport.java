// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang;

import com.intellij.lang.refactoring.RefactoringSupportProvider;
import com.intellij.psi.PsiElement;

/** The refactoring support providers registered under {@code com.intellij.lang.refactoringSupport}, by language. */
public final class LanguageRefactoringSupport extends LanguageExtension<RefactoringSupportProvider> {
    private static final LanguageRefactoringSupport INSTANCE = new LanguageRefactoringSupport();

    private LanguageRefactoringSupport() {
        super("com.intellij.lang.refactoringSupport");
    }

    public static LanguageRefactoringSupport getInstance() {
        return INSTANCE;
    }

    /** The first provider of the element's language that takes the element, or null. */
    public RefactoringSupportProvider forContext(PsiElement element) {
        for (RefactoringSupportProvider provider : allForLanguage(element.getLanguage())) {
            if (provider.isAvailable(element)) return provider;
        }
        return null;
    }
}
