/*
 * A Bash element that can host injected text, with decodeText and getHostRange to implement;
 * normalizeText returns its input unchanged unless overridden.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiLanguageInjectionHost;

public interface BashInjectionHost extends PsiLanguageInjectionHost, BashElement {
    default String normalizeText(String text) {
        return text;
    }

    String decodeText(String str);

    TextRange getHostRange();
}
