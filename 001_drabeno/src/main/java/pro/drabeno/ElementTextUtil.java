/*
 * Gives the text a shell PSI element shows: quoted word or string tokens lose their surrounding
 * quote, other leaf tokens keep their raw text, BashTokenLike elements give their display text,
 * and any other element yields null.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

import kotlin.text.StringsKt;

public final class ElementTextUtil {

    public static final String textOf(PsiElement psiElement) {
        String text;
        // Word and string tokens are tested before the general leaf branch, which would otherwise
        // take them with their quotes. Only the first char's quote kind is stripped, with every
        // repeat of it at each end: "x" gives x, ''a'' gives a, "a' gives a'. An empty token has
        // no first char and is returned as is.
        if (psiElement instanceof LeafPsiElement && (PsiTreeHelper2.hasElementType(psiElement, BashElementTypes.WORD_TOKEN) || PsiTreeHelper2.hasElementType(psiElement, BashElementTypes.STRING_TOKEN))) {
            String text2 = ((LeafPsiElement) psiElement).getText();
            Character firstChar = StringsKt.firstOrNull((CharSequence) text2);
            Character quote = firstChar != null && (firstChar.charValue() == '\"' || firstChar.charValue() == '\'') ? firstChar : null;
            if (quote != null) {
                text = StringsKt.trimEnd(StringsKt.trimStart(text2, quote.charValue()), quote.charValue());
            } else {
                text = text2;
            }

        } else if (psiElement instanceof LeafPsiElement) {
            text = ((LeafPsiElement) psiElement).getText();
        } else if (psiElement instanceof BashTokenLike) {
            text = ((BashTokenLike) psiElement).getDisplayText();
        } else {
            text = null;
        }
        return text;
    }
}
