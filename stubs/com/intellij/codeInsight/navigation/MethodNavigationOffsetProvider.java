// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.navigation;

import com.intellij.psi.PsiFile;

/** The offsets that Next/Previous Method moves the caret between, registered under {@code com.intellij.methodNavigationOffsetProvider}. */
public interface MethodNavigationOffsetProvider {
    int[] getMethodNavigationOffsets(PsiFile file, int caretOffset);
}
