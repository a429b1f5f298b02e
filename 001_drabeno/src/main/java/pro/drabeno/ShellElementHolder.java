/*
 * A string-like shell word that also hosts injected languages. It exposes its parts and quoting
 * state, plus helpers that escape or quote text.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;

import java.util.List;

public interface ShellElementHolder extends WordElement, BashStringElement, PsiLanguageInjectionHost {
    PsiElement getParentElement();

    PsiElement getFirstElement();

    List<ArithmeticExpansion> getElements();

    boolean isValid();

    /** The text between the quotes, as written. */
    String getContentText();

    boolean hasOnlyPlainParts();

    boolean hasClosingQuote();

    String escapeContent(String s);

    boolean isDoubleQuoted();

    String quoteIfNeeded(String s);
}
