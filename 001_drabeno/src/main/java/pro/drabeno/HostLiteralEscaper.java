/*
 * Decodes the escaped text of an injection host and maps offsets in the decoded text back to host
 * offsets. decode stores the offset table produced by StringUnescaper, and getOffsetInHost reads
 * that table, so decode must run first.
 */
package pro.drabeno;

import com.intellij.openapi.util.ProperTextRange;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiLanguageInjectionHost;

public final class HostLiteralEscaper<T extends PsiLanguageInjectionHost> extends LiteralTextEscaper<T> {
    private int[] offsets;

    public HostLiteralEscaper(T host) {
        super(host);
    }

    @Override
    public boolean decode(TextRange rangeInsideHost, StringBuilder outChars) {
        ProperTextRange.assertProperRange(rangeInsideHost);
        Ref<int[]> ref = new Ref<>();
        boolean result = StringUnescaper.INSTANCE.unescapeStrict(rangeInsideHost.substring(myHost.getText()), outChars, ref);
        offsets = ref.get();
        return result;
    }

    @Override
    public int getOffsetInHost(int offsetInDecoded, TextRange rangeInsideHost) {
        int[] offs = offsets;
        // An offset past the table, or a table entry of -1, yields -1; with a 4-entry table,
        // offset 4 returns -1.
        int result = offsetInDecoded < offs.length ? offs[offsetInDecoded] : -1;
        if (result == -1) return -1;

        // The entry is clamped to the range length before the start is added: entry 7 in a range
        // starting at 3 with length 5 gives 8.
        return Math.min(result, rangeInsideHost.getLength()) + rangeInsideHost.getStartOffset();
    }

    @Override
    public boolean isOneLine() {
        return false;
    }

    @Override
    public TextRange getRelevantTextRange() {
        if (myHost instanceof BashTokenLike) {
            return ((BashTokenLike) myHost).getValueRange();
        }
        return TextRange.from(0, myHost.getTextLength());
    }
}
