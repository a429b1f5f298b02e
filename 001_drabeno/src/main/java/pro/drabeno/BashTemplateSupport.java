/*
 * Helpers for live-template context checks. They create a syntax highlighter for a Bash file type
 * and find the PSI element at a template's start offset. That element is then tested against two
 * patterns, built once when the class loads. findAcceptedElement and findParentAcceptedElement
 * share findContextElement and differ only in the pattern they apply.
 */
package pro.drabeno;

import com.intellij.codeInsight.template.TemplateActionContext;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.patterns.StandardPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtilKt;

public final class BashTemplateSupport {
    public static final BashTemplateSupport INSTANCE = new BashTemplateSupport();

    /**
     * Shared building blocks; they must be assigned before the composite patterns below, which
     * embed them.
     */
    private static final PsiElementPattern.Capture<ShellPsiProvider> shellPsiProviderPattern;
    private static final PsiElementPattern.Capture<WordElement> wordElementPattern;
    /**
     * Accepts a word element, string content or backquote whose direct parent is a BashStatement.
     */
    private static final PsiElementPattern.Capture<PsiElement> contextLeafPattern;
    /**
     * Accepts a word token directly under a ShellPsiProvider, or any element under a WordElement
     * that is itself under a ShellPsiProvider.
     */
    private static final ElementPattern<PsiElement> completionPattern;

    private BashTemplateSupport() {
    }

    public final SyntaxHighlighter createSyntaxHighlighter(BashFileType2 fileType) {
        // The null project and file ask the factory for a highlighter by file type alone.
        return SyntaxHighlighterFactory.getSyntaxHighlighter((FileType)fileType, null, null);
    }

    /**
     * Bit 1 of mask means the caller left out fileType, and BashFileType.INSTANCE is used instead;
     * for example, mask 1 takes the default and mask 0 keeps the argument.
     */
    public static SyntaxHighlighter createSyntaxHighlighter$default(BashTemplateSupport $this, BashFileType2 fileType, int mask, Object marker) {
        if ((mask & 1) != 0) {
            fileType = (BashFileType2) BashFileType.INSTANCE;
        }

        return $this.createSyntaxHighlighter(fileType);
    }

    public final PsiElement findAcceptedElement(TemplateActionContext context) {
        PsiElement contextElement = this.findContextElement(context);
        // Returns null when no element is found or the pattern rejects it.
        return contextElement != null && completionPattern.accepts(contextElement) ? contextElement : null;
    }

    public final PsiElement findParentAcceptedElement(TemplateActionContext context) {
        PsiElement contextElement = this.findContextElement(context);
        return contextElement != null && contextLeafPattern.accepts(contextElement) ? contextElement : null;
    }

    private final PsiElement findContextElement(TemplateActionContext context) {
        int startOffset = context.getStartOffset();
        // An offset equal to the text length points past the last character, so it steps back one;
        // for example, a length of 10 and an offset of 10 become 9. Offset 0 is left alone.
        if (startOffset > 0 && startOffset == context.getFile().getTextLength()) {
            --startOffset;
        }

        PsiElement element = context.getFile().findElementAt(startOffset);
        if (element == null) {
            return null;
        }

        // Comments, spaces and tokens passing isNonNullToken move to the previous non-whitespace
        // leaf. Otherwise only a WHITE_SPACE element steps back one leaf, skipping empty ones.
        // Either step can yield null.
        if (!ShellPsiUtil.isCommentOrSpace(element) && !BashPsiUtilsKt.isNonNullToken(element)) {
            if (ShellPsiUtil.isOfType(element, BashElementTypes.WHITE_SPACE)) {
                element = PsiTreeUtilKt.prevLeaf(element, true);
            }
        } else {
            element = BashPsiUtilKt.getPrevNonWhitespaceLeaf(element);
        }

        return element;
    }

    static {
        shellPsiProviderPattern = PlatformPatterns.psiElement(ShellPsiProvider.class);
        wordElementPattern = PlatformPatterns.psiElement(WordElement.class);
        PsiElementPattern.Capture<PsiElement> anyElement = PlatformPatterns.psiElement();
        ElementPattern[] leafPatterns = new ElementPattern[]{(ElementPattern)wordElementPattern, (ElementPattern)PlatformPatterns.psiElement(BashElementTypes.STRING_CONTENT), (ElementPattern)PlatformPatterns.psiElement(BashElementTypes.BACKQUOTE)};
        contextLeafPattern = anyElement.and(StandardPatterns.or(leafPatterns)).withParent(BashStatement.class);
        ElementPattern[] completionPatterns = new ElementPattern[]{
                PlatformPatterns.psiElement(BashElementTypes.WORD_TOKEN).withParent((ElementPattern)shellPsiProviderPattern),
                PlatformPatterns.psiElement().withParent((ElementPattern)wordElementPattern.withParent((ElementPattern)shellPsiProviderPattern))
        };
        completionPattern = StandardPatterns.or(completionPatterns);
    }
}
