/*
 * Handles Enter inside Bash files so that a line broken within a command stays one shell command.
 * The caret position is first checked against the PSI tree by isInsideLiteral, which finds the
 * nearest enclosing command, block, substitution, group or continuation target. Then the
 * characters at and after the caret choose between two inserts. One inserts continuationText and
 * stops the normal Enter. The other inserts a backslash and lets the normal Enter add the line
 * break after it. The document is committed before the tree is read, so the check sees the current
 * text.
 */
package pro.drabeno;

import com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegate;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorModificationUtil;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtilKt;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class BashEnterHandler implements EnterHandlerDelegate {
    /**
     * Text inserted when Enter falls between two non-whitespace characters of a command; it is
     * built once in the static block below.
     */
    private static final String continuationText;

    static {
        // Decodes the encoded string constant
        char[] chars = "".toCharArray();
        int charIndex = 0;
        boolean checkEnd = true;
        // The loop alternates two states: with checkEnd set it tests whether every character is
        // done, and otherwise it rewrites one character and sets checkEnd again. Each character is
        // XORed with 106 ^ mask, where mask cycles through seven values by charIndex % 7, so the
        // key repeats every seven characters.
        while (true) {
            if (!checkEnd) {
                int mask;
                switch (charIndex % 7) {
                    case 0:
                        mask = 37;
                        break;
                    case 1:
                        mask = 38;
                        break;
                    case 2:
                        mask = 7;
                        break;
                    case 3:
                        mask = 6;
                        break;
                    case 4:
                        mask = 4;
                        break;
                    case 5:
                        mask = 116;
                        break;
                    default:
                        mask = 61;
                        break;
                }
                chars[charIndex] = (char) (chars[charIndex] ^ (106 ^ mask));
                charIndex++;
                checkEnd = true;
                continue;
            }
            // After the last character the result is interned and stored in the final field, which
            // must be assigned exactly once before the loop exits.
            if (chars.length <= charIndex) {
                continuationText = new String(chars).intern();
                break;
            }
            checkEnd = false;
        }
    }

    /**
     * Returns Continue, so other handlers run, for files that are not BashFile and for carets
     * outside a command context. Otherwise it inserts either continuationText or a backslash,
     * moves caretOffsetRef to the caret after the insert, and returns Stop or Default.
     */
    public EnterHandlerDelegate.Result preprocessEnter(PsiFile file, Editor editor, Ref<Integer> caretOffsetRef, Ref<Integer> caretAdvance, DataContext dataContext, EditorActionHandler originalEnterHandler) {
        if (!(file instanceof BashFile)) {
            return EnterHandlerDelegate.Result.Continue;
        }
        Document document = editor.getDocument();
        // isInsideLiteral reads the PSI tree by offset, so the document is committed first; with
        // uncommitted edits, findElementAt could return a stale element.
        PsiDocumentManager.getInstance(((BashFile) file).getProject()).commitDocument(document);

        int caretOffset = caretOffsetRef.get();
        if (!isInsideLiteral(file, caretOffset)) {
            return EnterHandlerDelegate.Result.Continue;
        }
        // If no character is found at the caret, or that character is a backslash, nothing is
        // inserted and the default Enter runs.
        Character characterAtCaret = DocumentCharacters.getCharAt(document, caretOffset);
        if (characterAtCaret == null || characterAtCaret.charValue() == '\\') {
            return EnterHandlerDelegate.Result.Default;
        }

        Character characterAfterCaretCharacter = DocumentCharacters.getCharAfter(document, caretOffset);
        // Space, tab and newline count as whitespace; a missing character counts as none.
        boolean hasWhitespaceAfter = characterAfterCaretCharacter != null && characterAfterCaretCharacter.charValue() == ' ' ||
                characterAfterCaretCharacter != null && characterAfterCaretCharacter.charValue() == '\t' ||
                characterAfterCaretCharacter != null && characterAfterCaretCharacter.charValue() == '\n';

        // Only when neither the character at the caret nor the one after it is whitespace does the
        // Stop path run. For example, with the caret between "o" and "b" in "foo|bar",
        // continuationText is inserted and the normal Enter does not run. With the caret just
        // before " -x", a backslash is inserted and the default Enter then breaks the line after
        // it.
        if (!hasWhitespaceAfter) {
            boolean hasWhitespaceBefore = characterAtCaret.charValue() == ' ' ||
                    characterAtCaret.charValue() == '\t' ||
                    characterAtCaret.charValue() == '\n';
            if (!hasWhitespaceBefore) {
                EditorModificationUtil.insertStringAtCaret(editor, continuationText);
                // The caret reference is moved past the inserted text so the processing that
                // follows uses the new position.
                caretOffsetRef.set(editor.getCaretModel().getOffset());
                return EnterHandlerDelegate.Result.Stop;
            }
        }

        EditorModificationUtil.insertStringAtCaret(editor, "\\");
        caretOffsetRef.set(editor.getCaretModel().getOffset());
        // Default lets the platform's own Enter add the newline after the inserted backslash.
        return EnterHandlerDelegate.Result.Default;
    }

    /**
     * No work is done after Enter; every call returns Continue.
     */
    public EnterHandlerDelegate.Result postProcessEnter(PsiFile file, Editor editor, DataContext dataContext) {
        return EnterHandlerDelegate.Result.Continue;
    }

    /**
     * Finds the nearest ancestor of the leaf at the caret, counting the leaf itself, that is a
     * command, block holder, command substitution, element group or continuation target. For a
     * group, continuation target or substitution the result is true only when the caret sits
     * exactly at its start. A command gets the finer checks further down.
     */
    private final boolean isInsideLiteral(PsiFile file, int caretOffset) {
        PsiElement at = file.findElementAt(caretOffset);
        if (at == null) {
            return false;
        }

        Sequence<PsiElement> parents = PsiTreeUtilKt.parents(at, true);
        Iterator<PsiElement> iterator = parents.iterator();
        PsiElement psiElement = null;
        while (iterator.hasNext()) {
            PsiElement candidate = iterator.next();
            if ((candidate instanceof CommandElement) ||
                    (candidate instanceof ShellBlockHolder) ||
                    (candidate instanceof CommandSubstitution3) ||
                    (candidate instanceof BashElementGroup) ||
                    PsiTreeHelper2.hasElementType(candidate, BashElementTypes.CONTINUATION_TARGET)) {
                psiElement = candidate;
                break;
            }
        }

        // A caret with no such ancestor, for example at top level outside any command, is not
        // handled.
        if (psiElement == null) {
            return false;
        }

        if (psiElement instanceof BashElementGroup) {
            return caretOffset == psiElement.getTextRange().getStartOffset();
        }

        if (PsiTreeHelper2.hasElementType(psiElement, BashElementTypes.CONTINUATION_TARGET)) {
            return caretOffset == psiElement.getTextRange().getStartOffset();
        }

        if (psiElement instanceof CommandSubstitution3) {
            return caretOffset == psiElement.getTextRange().getStartOffset();
        }

        if (!(psiElement instanceof CommandElement)) {
            return false;
        }

        // On a whitespace leaf the character before the caret decides. If a command spans [10,20)
        // and the caret is at 20, offset 19 lies inside it and the result is true.
        if (PsiTreeHelper2.isWhitespace(at)) {
            return ((CommandElement) psiElement).getTextRange().containsOffset(caretOffset - 1);
        }

        // Enter right before a command's first character is left to the default handler.
        if (caretOffset == ((CommandElement) psiElement).getTextRange().getStartOffset()) {
            return false;
        }

        Sequence<PsiElement> parents2 = PsiTreeUtilKt.parents(at, true);
        Iterator<PsiElement> iterator2 = parents2.iterator();
        PsiElement firstSingle = null;
        while (iterator2.hasNext()) {
            PsiElement candidate = iterator2.next();
            if ((candidate instanceof BashStatement) || (candidate instanceof BacktickElement)) {
                firstSingle = candidate;
                break;
            }
        }

        // Inside a command, the caret counts only if some ancestor of the leaf is a statement or a
        // backtick element.
        return firstSingle != null;
    }
}
