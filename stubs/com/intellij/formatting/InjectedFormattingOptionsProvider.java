// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting;

import com.intellij.psi.PsiFile;

/** Registered under {@code com.intellij.formatting.injectedOptions}: whether code injected in a file is formatted with its host. */
public interface InjectedFormattingOptionsProvider {
    Boolean shouldDelegateToTopLevel(PsiFile file);
}
