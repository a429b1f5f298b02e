/*
 * PSI element contract for token-like shell values: flags for quoting, interpolation, literal
 * form, command substitution and escaping, plus the raw value, display text and value range.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

public interface BashTokenLike extends PsiElement {
    boolean isInterpolated();

    boolean isQuoted();

    boolean isLiteral();

    boolean isCommandSubstitution();

    boolean isEscaped();

    TextRange getValueRange();

    String getRawValue();

    String getDisplayText();
}
