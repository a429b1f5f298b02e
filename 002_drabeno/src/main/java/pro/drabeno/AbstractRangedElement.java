/*
 * Base for nodes bounded by a first element and an optional last element, with both supplied
 * elsewhere. The range between them serves as both getRange and getElementRange. The node counts
 * as complete only once the last element exists. Like the expansion base, it is not evaluable,
 * matches no text and has no empty children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.shell.ResolveState2;

public abstract class AbstractRangedElement extends Command2 implements ShellSegmentProvider {

    public AbstractRangedElement(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    @NotNull
    public PsiElement getStartElement() {
        return getFirstElement();
    }

    @Override
    public boolean isNode() {
        return true;
    }

    @Override
    public boolean isEmptyElement() {
        // Delegates to isNode, so a subclass that overrides isNode changes this result too.
        return isNode();
    }

    @Override
    public boolean isComplete() {
        // An element whose closing part has not been parsed yet reports itself as incomplete.
        return getLastElement() != null;
    }

    @Override
    @NotNull
    public TextRange getElementRange() {
        return getRange();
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

    @Override
    @Nullable
    public PsiElement getEndElement() {
        return getLastElement();
    }

    // Range after the first element up to the last element, or up to the end if there is none
    @NotNull
    @Override
    public TextRange getRange() {
        PsiElement firstElement = getFirstElement();
        // A first element at offset 0 with length 3 gives a start of 3.
        int startOffset = firstElement.getStartOffsetInParent() + firstElement.getTextLength();
        PsiElement lastElement = getLastElement();
        // If the last element starts at 9, the range is [3, 9). Without a last element it extends
        // to the element's full length.
        int endOffset = lastElement != null ? lastElement.getStartOffsetInParent() : getTextLength();
        return new TextRange(startOffset, endOffset);
    }
}
