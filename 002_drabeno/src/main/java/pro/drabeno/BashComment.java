/*
 * Declares a comment element for shell files that reports its start and end offsets, text value,
 * lines and text ranges, tests itself against resolve scopes, and resolves or derives
 * ShellReference objects.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiComment;

import java.util.List;
import java.util.Set;

public interface BashComment extends PsiComment, BashCommentLike {
    int getStartOffset();

    int getEndOffset();

    String getValue();

    List<String> getLines();

    boolean isInScope(ResolveKind scope);

    boolean containsAnyScope(Set<? extends ResolveKind> scopes);

    ShellReference resolveReference(CompletionRequest completionRequest, String name);

    List<TextRange> getRanges();

    ShellReference withValue(String expr);

    ShellReference withName(String newName);
}
