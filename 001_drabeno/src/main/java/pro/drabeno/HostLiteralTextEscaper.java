/*
 * Escaper for language injection hosts that does no unescaping. Decoded text is the host text
 * within the given range, and decoded offsets map back to host offsets by adding the range start.
 */
package pro.drabeno;

import com.intellij.openapi.util.ProperTextRange;
import com.intellij.openapi.util.Segment;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;

public final class HostLiteralTextEscaper<T extends PsiLanguageInjectionHost> extends LiteralTextEscaper<T> {
    public HostLiteralTextEscaper(final T host) {
        super(host);
    }

    public boolean decode(TextRange rangeInsideHost, StringBuilder outChars) {
        ProperTextRange.assertProperRange((Segment) rangeInsideHost);
        // Copies the raw substring unchanged, so decoding never reports failure.
        outChars.append(rangeInsideHost.substring(((PsiElement) this.myHost).getText()));
        return true;
    }

    public TextRange getRelevantTextRange() {
        // BashTokenLike hosts limit injection to their value range; any other host exposes its
        // whole text.
        if (this.myHost instanceof BashTokenLike) {
            return ((BashTokenLike) this.myHost).getValueRange();
        } else {
            return TextRange.from(0, ((PsiElement) this.myHost).getTextLength());
        }
    }

    public int getOffsetInHost(int offsetInDecoded, TextRange rangeInsideHost) {
        // Offsets are shifted only by the range start, e.g. decoded offset 3 in a range starting
        // at 5 is host offset 8.
        return rangeInsideHost.getStartOffset() + offsetInDecoded;
    }

    public boolean isOneLine() {
        return true;
    }
}
