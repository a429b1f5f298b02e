/*
 * Answers range and offset queries, and styles annotations, based on numeric token types. Cases a
 * method does not handle return null, not false.
 */
package pro.drabeno;

import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.lang.annotation.AnnotationBuilder;
import com.intellij.openapi.util.TextRange;

public final class UnusedSymbolHighlighter implements ShellAnnotationSupport {
    @Override
    public Boolean evaluateRange(long tokenType, TextRange range) {
        // only single-character ranges at the very start are supported
        if (range.getStartOffset() == 0 &&
                range.getEndOffset() == 1 &&
                (tokenType == 1008L || tokenType == 1071L || tokenType == 2148L)) {
            // Only the range from 0 to 1 qualifies, and only for token types 1008, 1071 or 2148.
            return true;
        } else {
            return null;
        }
    }

    @Override
    public Boolean checkOffset(long tokenType) {
        if (tokenType == 1071L) {
            // Only 1071 gives false.
            return false;
        } else {
            return null;
        }
    }

    @Override
    public AnnotationBuilder decorate(long tokenType, AnnotationBuilder builder) {
        KeywordEntry entry = KeywordEntry.INDEX.find(tokenType);
        // Token types with no keyword entry keep the builder unchanged.
        if (entry == null) return builder;

        if (entry.isUnused()) {
            // The builder returned by highlightType is kept so the style carries through to the
            // caller.
            builder = builder.highlightType(ProblemHighlightType.LIKE_UNUSED_SYMBOL);
        }
        return builder;
    }
}
