/*
 * Finds and applies shell comment blocks that carry given resolve scopes. resolveInContext climbs
 * from an element through its enclosing BashCommentLike contexts, applying each matching comment
 * block to one settings object. collectVariants resolves with fresh settings and lists the keys
 * for a completion request. findPrecedingReference looks backwards from an element for the comment
 * that sits just before the nearest comment terminator.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class ShellReferenceResolver {
    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    public static final ShellReferenceResolver INSTANCE = new ShellReferenceResolver();

    private ShellReferenceResolver() {
    }

    public static final SettingsStore resolveInContext(BashCommentLike bashCommentLike, Set<? extends ResolveKind> requiredScopes, boolean includeGlobals, SettingsStore initialSettings) {
        BashCommentLike current = bashCommentLike;
        while (true) {
            // A null start, or the end of the climb, returns the settings reference that was
            // passed in.
            if (current == null) {
                return initialSettings;
            }
            BashComment comment = current.findCommentBlock(requiredScopes);
            if (comment != null) {
                // Matching blocks are applied level by level, innermost first, into the same
                // initialSettings.
                BashCommentLike.resolve((BashCommentLike) comment, initialSettings, requiredScopes, false, 4, null);
            }
            BashCommentLike parent;
            // Only walk up to the enclosing context when globals are wanted and the file level is not yet reached
            if (includeGlobals && !(current instanceof PsiFileSystemItem)) {
                PsiElement psiElement = (PsiElement) current;
                // strict is true, so the search starts above the current element and the loop
                // always makes progress.
                parent = PsiTreeUtil.getContextOfType(psiElement, BashCommentLike.class, true);
            } else {
                parent = null;
            }
            current = parent;
        }
    }

    public static final List<String> collectVariants(BashCommentLike bashCommentLike, CompletionRequest completionRequest, boolean includeGlobals) {
        // Starts from null settings and a one-element scope set, then copies the keys into a list.
        return CollectionsKt.toList((Iterable<String>) BashCommentLike.resolve(bashCommentLike, (SettingsStore) null, SetsKt.setOf(completionRequest.getScopes()), includeGlobals, 1, null).getKeys(completionRequest));
    }

    public final BashComment findPrecedingReference(PsiElement startElement, Set<? extends ResolveKind> requiredScopes) {
        PsiElement marker = PsiTreeUtil.prevLeaf(startElement);
        // Steps back one leaf at a time until a comment terminator leaf is found.
        while (marker != null && !PsiTreeHelper2.matches(marker, ShellTokenTypes.COMMENT_TERMINATOR)) {
            marker = PsiTreeUtil.prevLeaf(marker);
        }
        if (marker == null) {
            return null;
        }
        // Only the leaf directly before the nearest terminator is checked; earlier terminators are
        // never tried.
        PsiElement prevLeaf = PsiTreeUtil.prevLeaf(marker);
        BashComment comment = prevLeaf instanceof BashComment ? (BashComment) prevLeaf : null;
        if (comment == null) {
            return null;
        }
        // A comment without any of the required scopes counts as no match.
        if (!comment.containsAnyScope(requiredScopes)) {
            comment = null;
        }
        return comment;
    }
}
