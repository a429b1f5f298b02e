/*
 * Base PSI element for words that may act as references, with resolve scope and references
 * supplied by ReferenceUtil. Subclasses provide two children: getElementPsi, a plain element, and
 * getContainer, a BashElementGroup. Name, name element, range and offset each look at the element
 * first and the container second. A reference counts as static when there is no container or the
 * container reports isStatic, and only static references expose a name element.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.HintedReferenceHost;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.search.GlobalSearchScope;

public abstract class AbstractWordHost extends ExpressionElementBase implements ShellPsiNode,
    HintedReferenceHost {
    public AbstractWordHost(final ASTNode node) {
        super(node);
    }

    @Override
    public GlobalSearchScope getResolveScope() {
        return ReferenceUtil.resolveScopeOf((PsiElement) this);
    }

    @Override
    public PsiReference[] getReferences() {
        return ReferenceUtil.referencesOf((PsiElement) this);
    }

    public PsiReference[] getReferences(final PsiReferenceService.Hints hints) {
        return ReferenceUtil.referencesOf((PsiElement) this, hints);
    }

    public boolean shouldAskParentForReferences(final PsiReferenceService.Hints hints) {
        return false;
    }

    @Override
    public boolean isStaticReference() {
        final BashElementGroup container = this.getContainer();
        // A word with no container at all is treated as static.
        return container == null || container.isStatic();
    }

    @Override
    public String getReferenceName() {
        final PsiElement element = this.getElementPsi();
        if (element != null) {
            // The element text is unescaped, so the name is the unescaped form rather than the raw
            // source. This branch returns a name even when the reference is not static.
            return EscapeUtil.unescape(element
                .getText());
        }
        final BashElementGroup container2 = this.getContainer();
        // Without an element, a name exists only for a static container, taken from its static
        // text; otherwise the result is null.
        return (container2 != null && container2.isStatic()) ? container2.getStaticText() : null;
    }

    @Override
    public PsiElement getReferenceNameElement() {
        PsiElement element;
        // Non-static references have no name element. For static ones the element is preferred and
        // the container is the fallback, which may still be null.
        if (this.isStaticReference()) {
            element = this.getElementPsi();
            if (element == null) {
                element = (PsiElement) this.getContainer();
            }
        } else {
            element = null;
        }
        return element;
    }

    @Override
    public TextRange getReferenceNameRange() {
        final PsiElement elementPsi = this.getElementPsi();
        TextRange textRangeInParent;
        if (elementPsi != null) {
            textRangeInParent = elementPsi.getTextRangeInParent();
            if (textRangeInParent != null) {
                return textRangeInParent;
            }
        }
        final BashElementGroup container = this.getContainer();
        if (container != null) {
            // The container's inner range is relative to the container, so it is shifted by the
            // container's offset in this element; e.g. inner range 1..4 in a container at offset 2
            // gives 3..6.
            textRangeInParent = container.getInnerRange().shiftRight(container.getStartOffsetInParent());
        } else {
            textRangeInParent = null;
        }
        if (textRangeInParent == null) {
            // With neither element nor container, the whole text of this element becomes the
            // range.
            textRangeInParent = new TextRange(0, this.getTextLength());
        }
        return textRangeInParent;
    }

    @Override
    public int getReferenceNameOffset() {
        final PsiElement elementPsi = this.getElementPsi();
        int startOffsetInParent;
        if (elementPsi != null) {
            startOffsetInParent = elementPsi.getStartOffsetInParent();
        } else {
            final BashElementGroup container = this.getContainer();
            if (container != null) {
                // Mirrors the range logic: container offset plus inner start, e.g. 2 + 1 = 3. With
                // no element and no container the offset is 0.
                startOffsetInParent = container.getStartOffsetInParent() + container.getInnerRange().getStartOffset();
            } else {
                startOffsetInParent = 0;
            }
        }
        return startOffsetInParent;
    }
}
