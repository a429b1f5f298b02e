/*
 * Maps between a shell injection host's raw text and its unescaped form for language injection.
 * decode unescapes the given range and stores a table holding a host offset for each decoded
 * character. getOffsetInHost reads that table, so it needs decode to have run first for the same
 * range. The relevant range comes from the host's own type.
 */
package pro.drabeno;

import com.intellij.openapi.util.ProperTextRange;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiLanguageInjectionHost;
import org.jetbrains.annotations.NotNull;

public final class ShellLiteralTextEscaper<T extends PsiLanguageInjectionHost> extends LiteralTextEscaper<T> {

  /**
   * Filled by each decode call. Entry i is the offset of decoded character i, counted from the
   * start of the decoded range.
   */
  private int[] offsets;

  public ShellLiteralTextEscaper(T host) {
    super(host);
  }

  @Override
  public boolean decode(@NotNull TextRange rangeInsideHost, @NotNull StringBuilder outChars) {
    ProperTextRange.assertProperRange(rangeInsideHost);
    var offsetsRef = new Ref<int[]>();
    var text = rangeInsideHost.substring(myHost.getText());
    var result = StringUnescaper.INSTANCE.unescapeInto(text, outChars, offsetsRef, true, true, true, false, false);
    offsets = offsetsRef.get();
    return result;
  }

  @Override
  public int getOffsetInHost(int offsetInDecoded, @NotNull TextRange rangeInsideHost) {
    // Indices past the end of the table map to -1, and so does any -1 stored in the table.
    var offset = offsetInDecoded < offsets.length ?
        offsets[offsetInDecoded] :
        -1;
    if (offset == -1) {
      return -1;
    }
    // The result is clamped to the end of the range. With a range that starts at 10 and has length
    // 5, a stored offset of 7 gives 15, not 17.
    return rangeInsideHost.getStartOffset() + Math.min(offset, rangeInsideHost.getLength());
  }

  @Override
  public @NotNull TextRange getRelevantTextRange() {
    // Bash injection hosts and token-like hosts supply their own value range. Any other host uses
    // its whole text.
    if (myHost instanceof BashInjectionHost) {
      return ((BashInjectionHost) myHost).getHostRange();
    } else if (myHost instanceof BashTokenLike) {
      return ((BashTokenLike) myHost).getValueRange();
    } else {
      return TextRange.from(0, myHost.getTextLength());
    }
  }

  @Override
  public boolean isOneLine() {
    // Returning false lets injected text span line breaks in the host.
    return false;
  }
}
