/*
 * Kotlin-style extension helpers for shell PSI: dialect checks on files, searches for an if
 * keyword inside elements, and token classification. Each dialect predicate forwards to
 * matchesDialects, which answers false for any file that is not a BashFile. The $default methods
 * follow Kotlin's default-argument convention: a set bit in the mask means the caller omitted that
 * argument, so the file's own project is filled in.
 */
package pro.drabeno;

import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

import pro.drabeno.shell.testrunner.bats.BatsFileDetector;

public final class BashPsiUtilsKt {
    public static final boolean isPrimaryDialect(PsiFile $this$isPrimaryDialect) {
        return matchesDialects$default($this$isPrimaryDialect, ShellTypes.INSTANCE.getPrimaryDialects(), null, 2, null);
    }

    public static final boolean isSecondaryDialect(PsiFile $this$isSecondaryDialect) {
        return matchesDialects$default($this$isSecondaryDialect, ShellTypes.INSTANCE.getSecondaryDialects(), null, 2, null);
    }

    public static final boolean isTertiaryDialect(PsiFile $this$isTertiaryDialect) {
        return matchesDialects$default($this$isTertiaryDialect, ShellTypes.INSTANCE.getTertiaryDialects(), null, 2, null);
    }

    /**
     * The dialect array is first expanded by ShellType.dialectsOf, and the BashFile then decides
     * whether its shell matches any of them in the context project.
     */
    public static final boolean matchesDialects(PsiFile $this$matchesDialects, ShellType[] dialects, Project contextProject) {
        if (!($this$matchesDialects instanceof BashFile)) {
            return false;
        } else {
            return ((BashFile)$this$matchesDialects).matchesAnyShell(ShellType.dialectsOf(dialects), contextProject);
        }
    }

    public static boolean matchesDialects$default(PsiFile file, ShellType[] dialects, Project contextProject, int mask, Object ignored) {
        // Bit 2 marks the omitted contextProject argument; in that case the file's own project is
        // used instead.
        if ((mask & 2) != 0) {
            contextProject = file.getProject();
        }

        return matchesDialects(file, dialects, contextProject);
    }

    /**
     * Returns null for any file that is not a BashFile; otherwise it maps the file's shell to its
     * ShellType.
     */
    public static final ShellType getDialect(PsiFile $this$dialect) {
        BashFile bashFile = $this$dialect instanceof BashFile ? (BashFile)$this$dialect : null;
        return bashFile != null ? ShellType.forDialect(bashFile.getShell()) : null;
    }

    /**
     * Depth-first, pre-order search below the element for the first node of type IF, or null if
     * none is found. The deque works as a stack. Each node pushes its next sibling and then its
     * first child, so the child is popped first and a subtree is fully searched before the search
     * moves on to later siblings.
     */
    public static final PsiElement findIfKeyword(ResolveScoped $this$findIfKeyword) {
        // Checking for cancellation before and during the loop lets a cancelled read action stop a
        // long walk over a large tree.
        ProgressManager.checkCanceled();
        PsiElement first = ((PsiElement)$this$findIfKeyword).getFirstChild();
        if (first == null) {
            return null;
        } else {
            ArrayDeque<PsiElement> toCheck = new ArrayDeque<>();
            toCheck.add(first);
            while (!toCheck.isEmpty()) {
                ProgressManager.checkCanceled();
                PsiElement current = toCheck.remove(CollectionsKt.getLastIndex(toCheck));
                // For whitespace only the first non-whitespace sibling after the run is pushed, so
                // the whitespace nodes themselves are never descended into.
                if (current instanceof PsiWhiteSpace) {
                    // skip a run of whitespace up to the next non-whitespace sibling
                    PsiElement candidate = current;

                    PsiElement next;
                    for(next = null; candidate != null; candidate = candidate.getNextSibling()) {
                        if (!(candidate instanceof PsiWhiteSpace)) {
                            next = candidate;
                            break;
                        }
                    }

                    if (next != null) {
                        if (!(next instanceof PsiWhiteSpace)) {
                            toCheck.add(next);
                        }
                    }
                } else if (ShellTokenTypes.hasElementType(current, BashElementTypes.IF)){
                    return current;
                } else {
                    DebugStep traversalAction = DebugStep.StepInto;
                    if (traversalAction == DebugStep.Stop) {
                        return null;
                    }

                    PsiElement sibling = current.getNextSibling();
                    if (sibling != null) {
                        toCheck.add(sibling);
                    }

                    if (traversalAction == DebugStep.StepInto) {
                        PsiElement child = current.getFirstChild();
                        if (child != null) {
                            toCheck.add(child);
                        }
                    }

                }
            }

            return null;
        }
    }

    /**
     * Skips the first useful token after the element's first child and returns the useful token
     * after it, but only if that token has type IF. If either token is missing, or the second is
     * not IF, the result is null.
     */
    public static final PsiElement findBatsIfKeyword(ContainerElement $this$findBatsIfKeyword) {
        PsiElement firstStringToken = BatsFileDetector.nextUsefulToken($this$findBatsIfKeyword.getFirstChild());
        if (firstStringToken == null) {
            return null;
        } else {
            PsiElement firstUsefulToken = BatsFileDetector.nextUsefulToken(firstStringToken);
            if (firstUsefulToken == null) {
                return null;
            } else {
                PsiElement it = firstUsefulToken;
                return ShellTokenTypes.hasElementType(it, BashElementTypes.IF) ? firstUsefulToken : null;
            }
        }
    }

    /**
     * True only for a WORD token whose text is exactly one character long.
     */
    public static final boolean isSingleCharToken(PsiElement $this$isSingleCharToken) {
        return ShellTokenTypes.hasElementType($this$isSingleCharToken, BashElementTypes.WORD) && $this$isSingleCharToken.getTextLength() == 1;
    }

    public static final boolean isNonNullToken(PsiElement $this$isNonNullToken) {
        return $this$isNonNullToken != null && ShellTokenTypes.containsElementType($this$isNonNullToken, BashElementTypes.WORD);
    }

    /**
     * An element counts as skippable when the shell token rules mark it ignorable, or when it is a
     * non-null element containing a WORD type.
     */
    public static final boolean isSkippable(PsiElement $this$isSkippable) {
        return ShellTokenTypes.isIgnorable($this$isSkippable) || isNonNullToken($this$isSkippable);
    }

    public static final boolean isInjected(PsiFile $this$isInjected, Project project) {
        return InjectedLanguageManager.getInstance(project).isInjectedFragment($this$isInjected);
    }

    public static boolean isInjected$default(PsiFile psiFile, Project project, int mask, Object ignored) {
        // Bit 1 marks the omitted project argument, which then defaults to the file's own project.
        if ((mask & 1) != 0) {
            project = psiFile.getProject();
        }

        return isInjected(psiFile, project);
    }
}
