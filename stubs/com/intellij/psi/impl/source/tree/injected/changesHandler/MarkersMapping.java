// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.impl.source.tree.injected.changesHandler;

import com.intellij.psi.PsiLanguageInjectionHost;

/** A place of an injected fragment: its host. */
public final class MarkersMapping {
    private final PsiLanguageInjectionHost host;

    public MarkersMapping(PsiLanguageInjectionHost host) {
        this.host = host;
    }

    public PsiLanguageInjectionHost getHost() {
        return host;
    }
}
