// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang;

import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

/** A language's brace pairs, registered under {@code com.intellij.lang.braceMatcher}. */
public interface PairedBraceMatcher {
    BracePair[] getPairs();

    boolean isPairedBracesAllowedBeforeType(IElementType lbraceType, IElementType contextType);

    int getCodeConstructStart(PsiFile file, int openingBraceOffset);
}
