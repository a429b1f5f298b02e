package pro.drabeno;

import com.intellij.codeInsight.template.TemplateActionContext;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.patterns.StandardPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtilKt;

/**
 * Utility object for creating syntax highlighters and finding elements for template contexts.
 */
public final class SyntaxHighlighters {

    /**
     * The singleton instance.
     */
    public static final SyntaxHighlighters INSTANCE = new SyntaxHighlighters();

    /**
     * Private constructor to prevent external instantiation of the singleton.
     */
    private SyntaxHighlighters() {}

    /**
     * Creates a syntax highlighter for the provided file type.
     *
     * @param fileType the file type to create a highlighter for
     * @return a [SyntaxHighlighter] for the given file type
     */
    public final SyntaxHighlighter createSyntaxHighlighter(BashFileType2 fileType) {
        return SyntaxHighlighterFactory.getSyntaxHighlighter((FileType) fileType, null, null);
    }

    /** A highlighter over the given lexer that gives its tokens the colours of the Bash highlighter. */
    public static SyntaxHighlighter highlighterFor(Lexer lexer) {
        SyntaxHighlighter bash = INSTANCE.createSyntaxHighlighter((BashFileType2) BashFileType.INSTANCE);
        return new SyntaxHighlighterBase() {
            @Override
            public Lexer getHighlightingLexer() {
                return lexer;
            }

            @Override
            public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
                return bash.getTokenHighlights(tokenType);
            }
        };
    }

    /**
     * Default-argument variant of {@link #createSyntaxHighlighter}; bit 1 of the mask selects the shell file type.
     *
     * @return a [SyntaxHighlighter] for the chosen file type
     */
    public static SyntaxHighlighter createSyntaxHighlighterDefault(
            SyntaxHighlighters instance,
            BashFileType2 fileType,
            int mask,
            Object marker) {
        if ((mask & 1) != 0) {
            fileType = (BashFileType2) BashFileType.INSTANCE;
        }
        return instance.createSyntaxHighlighter(fileType);
    }

    /**
     * Finds the element at the caret position in the provided context.
     * <p>
     * Returns a [PsiElement] only if the element matches the accept pattern.
     *
     * @param context the template action context
     * @return the targeted element if it matches the pattern, otherwise null
     */
    public final PsiElement findSimpleTarget(TemplateActionContext context) {
        PsiElement element = this.findElementAtCaret(context);
        if (element != null) {
            PsiElement candidate = element;
            PsiElement parent = candidate;

            PsiElement pass = acceptPattern.accepts(parent) ? candidate : null;
            return pass;
        } else {
            return null;
        }
    }

    /**
     * Finds the element at the caret position in the provided context.
     * <p>
     * Returns a [PsiElement] only if the element matches the target pattern.
     *
     * @param context the template action context
     * @return the targeted element if it matches the pattern, otherwise null
     */
    public final PsiElement findCompoundTarget(TemplateActionContext context) {
        PsiElement element = this.findElementAtCaret(context);
        if (element != null) {
            PsiElement candidate = element;
            PsiElement parent = candidate;

            PsiElement pass = targetPattern.accepts(parent)
                    ? candidate
                    : null;
            return pass;
        } else {
            return null;
        }
    }

    /**
     * Resolves the PSI element near the caret in the provided context.
     * <p>
     * Steps back one character if the caret is at end-of-file, finds the element at that offset, and adjusts
     * to a previous leaf if necessary.
     *
     * @param context the template action context
     * @return the resolved element near the caret, or null if none
     */
    private PsiElement findElementAtCaret(TemplateActionContext context) {
        int offset;
        if (context.getStartOffset() > 0 && context.getStartOffset() == context.getFile().getTextLength()) {
            offset = context.getStartOffset() - 1;
        } else {
            offset = context.getStartOffset();
        }

        PsiElement element = context.getFile().findElementAt(offset);
        PsiElement elementAt = element;
        if (element == null) {
            return null;
        } else {
            PsiElement leaf = elementAt;
            if (!(PsiTreeHelper2.isWhitespace(leaf) || ShellPsiUtil2.isIgnorable(leaf))) {
                if (PsiTreeHelper2.hasType(elementAt, BashElementTypes.TRAILING_TOKEN)) {
                    leaf = PsiTreeUtilKt.prevLeaf(elementAt, true);
                }

                return leaf;
            } else {
                return PsiTreeHelperKt.getPrevNonWhitespaceLeaf(elementAt);
            }
        }
    }

    // A pattern matching a NamedValueHolder element.
    private static final PsiElementPattern.Capture<NamedValueHolder> parentPattern =
            PlatformPatterns.psiElement(NamedValueHolder.class);

    // A pattern matching a WordElement element.
    private static final PsiElementPattern.Capture<WordElement> childPattern =
            PlatformPatterns.psiElement(WordElement.class);

    // Target pattern for findCompoundTarget
    private static final PsiElementPattern.Capture<PsiElement> targetPattern;

    // Accept pattern for findSimpleTarget
    private static final ElementPattern<PsiElement> acceptPattern;
    static {
        // Accept an element that matches either the child pattern or one of the two target element types,
        // whose parent is a ShellElementMarker2.
        PsiElementPattern.Capture<PsiElement> rawTargetPattern = PlatformPatterns.psiElement();
        targetPattern = rawTargetPattern.and(StandardPatterns.or(
            childPattern,
            PlatformPatterns.psiElement().withElementType(BashElementTypes.TARGET_TYPE),
            PlatformPatterns.psiElement().withElementType(BashElementTypes.OTHER_TARGET_TYPE)
        )).withParent(ShellElementMarker2.class);

        // Accept an element of the simple target type inside a parent matching the parent pattern, or any
        // element whose parent matches the child pattern inside a parent matching the parent pattern.
        ElementPattern<PsiElement> rawAcceptPattern = StandardPatterns.or(
            PlatformPatterns.psiElement().withElementType(BashElementTypes.SIMPLE_TARGET_TYPE).withParent(parentPattern),
            PlatformPatterns.psiElement().withParent(childPattern.withParent(parentPattern))
        );
        acceptPattern = rawAcceptPattern;
    }
}
