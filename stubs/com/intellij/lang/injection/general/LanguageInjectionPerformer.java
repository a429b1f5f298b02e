// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.injection.general;

import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.psi.PsiElement;

/** Puts an injection into a host of its language (the languageInjectionPerformer extension, keyed by language). */
public interface LanguageInjectionPerformer {
    boolean isPrimary();

    boolean performInjection(MultiHostRegistrar registrar, Injection injection, PsiElement context);
}
