// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.impl.source.tree.injected.changesHandler;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiLanguageInjectionHost;

/** A place of an injected fragment: its range in the host's document, its range in the fragment's, and its host. */
public final class MarkersMapping {
    private final TextRange hostMarker;
    private final TextRange fragmentMarker;
    private final PsiLanguageInjectionHost host;

    public MarkersMapping(TextRange hostMarker, TextRange fragmentMarker, PsiLanguageInjectionHost host) {
        this.hostMarker = hostMarker;
        this.fragmentMarker = fragmentMarker;
        this.host = host;
    }

    public TextRange getHostMarker() {
        return hostMarker;
    }

    public TextRange getFragmentMarker() {
        return fragmentMarker;
    }

    public PsiLanguageInjectionHost getHost() {
        return host;
    }
}
