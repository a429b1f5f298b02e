/*
 * Feeds the platform's paired-brace matching with the pairs from BracePairs, lets a paired brace
 * open before any token type, and treats the opening brace's own offset as the start of its code
 * construct.
 */
package pro.drabeno;

import com.intellij.lang.BracePair;
import com.intellij.lang.PairedBraceMatcher;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

public final class BashBraceMatcher implements PairedBraceMatcher {
    public BracePair[] getPairs() {
        return BracePairs.getPairs();
    }

    public boolean isPairedBracesAllowedBeforeType(IElementType lbraceType, IElementType elementType) {
        return true;
    }

    public int getCodeConstructStart(PsiFile file, int openingBraceOffset) {
        return openingBraceOffset;
    }

}
