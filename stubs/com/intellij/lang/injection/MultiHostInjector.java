// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.injection;

import com.intellij.psi.PsiElement;

import java.util.List;

/** Injects languages into the elements of the classes it names (the multiHostInjector extension). */
public interface MultiHostInjector {
    void getLanguagesToInject(MultiHostRegistrar registrar, PsiElement context);

    List<? extends Class<? extends PsiElement>> elementsToInjectIn();
}
