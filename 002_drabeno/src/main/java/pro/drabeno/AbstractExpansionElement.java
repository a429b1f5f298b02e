/*
 * Base for expansion nodes bounded by an opening token and an optional closing token, which
 * subclasses supply. It maps those tokens to the start and end elements. It reports itself as
 * empty and not evaluable, matches no text and offers no empty children. Its main job is to
 * compute the inner text range between the two delimiters.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.shell.ResolveState2;

public abstract class AbstractExpansionElement extends Command2 implements ShellElement {
    public AbstractExpansionElement(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    @NotNull
    public PsiElement getStartElement() {
        return getOpeningToken();
    }

    @Override
    @Nullable
    public PsiElement getEndElement() {
        return getClosingToken();
    }

    @Override
    public boolean isEmptyElement() {
        return true;
    }

    @Override
    public boolean isEvaluable() {
        return false;
    }

    @Override
    @NotNull
    public Iterable<ResolveState2> getEmptyChildren() {
        return CollectionsKt.emptyList();
    }

    @Override
    public boolean matches(@NotNull String sourceText, int position) {
        return false;
    }

    // Range after the opening token up to the closing token, or up to the end if there is none
    @NotNull
    @Override
    public TextRange getInnerRange() {
        PsiElement openingToken = getOpeningToken();
        // Offsets are relative to this element. An opening token at offset 0 with length 2 gives a
        // start of 2.
        int startOffset = openingToken.getStartOffsetInParent() + openingToken.getTextLength();
        PsiElement closingToken = getClosingToken();
        // If the closing token sits at offset 7, the range is [2, 7). For an unclosed expansion of
        // length 10 it is [2, 10).
        int endOffset = closingToken != null ? closingToken.getStartOffsetInParent() : getTextLength();
        return new TextRange(startOffset, endOffset);
    }
}
