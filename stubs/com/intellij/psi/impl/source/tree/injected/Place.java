// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.impl.source.tree.injected;

import com.intellij.psi.PsiLanguageInjectionHost;

import java.util.ArrayList;

/** The places of an injected fragment in its hosts, in order. */
public final class Place extends ArrayList<PsiLanguageInjectionHost.Shred> {
}
