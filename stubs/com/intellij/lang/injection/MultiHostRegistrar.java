// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.injection;

import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiLanguageInjectionHost;

/** Takes an injected fragment: its language, then its places in hosts (a range inside each host). */
public interface MultiHostRegistrar {
    MultiHostRegistrar startInjecting(Language language);

    MultiHostRegistrar addPlace(String prefix, String suffix, PsiLanguageInjectionHost host, TextRange rangeInsideHost);

    void doneInjecting();
}
