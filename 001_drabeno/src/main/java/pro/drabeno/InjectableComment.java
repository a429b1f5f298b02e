/*
 * PSI comment contract for comments that carry a marker and named placeholders with text ranges.
 * It exposes the comment's offsets, its content split into lines, and filtering by one resolve
 * kind or by a set of them. It also has factory methods that turn a piece of text into a
 * CommentFragment.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;

import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.sequences.Sequence;

public interface InjectableComment extends PsiComment, ShellNamedElementLike {
    int getBeginOffset();

    String getMarker();

    int getEndOffset();

    Sequence<Pair<String, TextRange>> getPlaceholders();

    String getContent();

    List<String> getLines();

    boolean acceptsFragment(ShellResolveKind kind);

    boolean acceptsAny(Set<? extends ShellResolveKind> kinds);

    CommentFragment createReference(ShellPatternInfo pattern, String text);

    List<TextRange> getTextRanges();

    CommentFragment createTokenFor(String text);

    CommentFragment createFragmentFor(String text);
}
