// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.injected.editor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;

import java.util.List;

/** Makes the changes handler of a fragment injected into hosts of a language (the `injectedFileChangesHandlerProvider` point). */
public interface InjectedFileChangesHandlerProvider {
    InjectedFileChangesHandler createFileChangesHandler(List<? extends PsiLanguageInjectionHost.Shred> shreds, Editor hostEditor,
                                                        Document fragmentDocument, PsiFile injectedFile);
}
