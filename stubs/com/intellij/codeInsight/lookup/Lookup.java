// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.lookup;

import com.intellij.psi.PsiFile;

import java.util.List;

/** A shown completion list. */
public interface Lookup {
    PsiFile getPsiFile();

    List<LookupElement> getItems();
}
