/*
 * Completes a shell line when smart enter is pressed. If the caret is not already at a command
 * boundary, completeLine checks the end of the caret's line. When that end is a boundary, it makes
 * sure a space or tab precedes it and puts the caret there. Otherwise it runs a registered editor
 * action at the line end. A caret already at a boundary leaves the editor untouched. The class is
 * a stateless singleton, and its action id is built once when the class loads.
 */
package pro.drabeno.shell;

import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actionSystem.EditorActionManager;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.DocumentUtil;

import pro.drabeno.BashListContainer;
import pro.drabeno.BashTokenSets;
import pro.drabeno.PsiTreeHelperKt;
import pro.drabeno.PsiTreeHelper2;
import pro.drabeno.ShellPsiUtil2;
import pro.drabeno.ShellStatement;
import pro.drabeno.ShellTokenTypes;

public final class CaretLineEndHandler {
    private static final String actionId;
    public static final CaretLineEndHandler INSTANCE;

    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // every character is XOR-ed with the key and a mask that depends on its position
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 9;
                    break;
                case 1:
                    mask = 33;
                    break;
                case 2:
                    mask = 96;
                    break;
                case 3:
                    mask = 62;
                    break;
                case 4:
                    mask = 126;
                    break;
                case 5:
                    mask = 59;
                    break;
                default:
                    mask = 16;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (84 ^ mask));
            index++;
        }
        // The resulting text is the id that executeLineAction looks up in EditorActionManager.
        actionId = new String(chars).intern();
        INSTANCE = new CaretLineEndHandler();
    }

    private CaretLineEndHandler() {
    }

    public final void completeLine(Editor editor, PsiFile psiFile) {
        int offset = editor.getCaretModel().getOffset();
        Document document = editor.getDocument();
        if (!isAtCommandBoundary(psiFile, offset)) {
            int lineEndOffset = DocumentUtil.getLineEndOffset(offset, document);
            // The first test skips a caret already at the line end, and lineEndOffset > 0 keeps
            // the charAt(lineEndOffset - 1) below from reading before the document start.
            if (offset != lineEndOffset && lineEndOffset > 0 && isAtCommandBoundary(psiFile, lineEndOffset)) {
                char charAt = document.getCharsSequence().charAt(lineEndOffset - 1);
                if (!(charAt == ' ' || charAt == '\t')) {
                    document.replaceString(lineEndOffset, lineEndOffset, " ");
                }
                // The line end is computed again because the inserted space may have moved it. For
                // example, on a line ending in "&&" with the caret at 2 and the line end at 8, a
                // space is inserted and the caret goes to 9.
                editor.getCaretModel().getPrimaryCaret().moveToOffset(DocumentUtil.getLineEndOffset(offset, document));
                return;
            }
            executeLineAction(editor);
        }
    }

    /**
     * A boundary means the nearest non-whitespace token sits directly in a statement or list
     * container and is a separator, control operator, list operator or a token accepted by
     * isMatch, or comes right after one.
     */
    private final boolean isAtCommandBoundary(PsiFile psiFile, int i) {
        // An offset equal to the file length has no element after it, so the last character is
        // examined instead.
        PsiElement findElementAt = psiFile.findElementAt((i <= 0 || i != psiFile.getTextLength()) ? i : i - 1);
        if (findElementAt == null) {
            return false;
        }
        PsiElement psiElement = findElementAt;
        if (PsiTreeHelper2.isWhitespace(psiElement) || ShellPsiUtil2.isMatch(psiElement)) {
            // Whitespace, or a token that isMatch accepts, is stepped over so that the decision
            // rests on the token before it.
            psiElement = PsiTreeHelperKt.getPrevNonWhitespaceLeaf(psiElement);
        }
        PsiElement parent = psiElement != null ? psiElement.getParent() : null;
        if (psiElement == null || !(parent instanceof ShellStatement || parent instanceof BashListContainer)) {
            return false;
        }
        // Checking the previous leaf as well accepts a position one token past an operator.
        if (!isBlockStart(psiElement) && !isBlockStart(PsiTreeHelperKt.getPrevNonWhitespaceLeaf(psiElement))) {
            return false;
        }
        return true;
    }

    private final boolean isBlockStart(PsiElement psiElement) {
        if (psiElement == null) {
            return false;
        }
        if (ShellPsiUtil2.isMatch(psiElement) || PsiTreeHelper2.hasType(psiElement, ShellTokenTypes.SEPARATOR) || PsiTreeHelper2.hasType(psiElement, ShellTokenTypes.CONTROL_OPERATOR) || PsiTreeHelper2.isInTokenSet(psiElement, BashTokenSets.LIST_OPERATORS)) {
            return true;
        }
        return false;
    }

    private final void executeLineAction(Editor editor) {
        Document document = editor.getDocument();
        Caret primaryCaret = editor.getCaretModel().getPrimaryCaret();
        // Empty lines are skipped. On other lines the caret first moves to the line end so that
        // the action runs there.
        if (!DocumentUtil.isLineEmpty(document, primaryCaret.getLogicalPosition().line)) {
            primaryCaret.moveToOffset(DocumentUtil.getLineEndOffset(primaryCaret.getOffset(), document));
            EditorActionManager instance = EditorActionManager.getInstance();
            instance.getActionHandler(actionId).execute(editor, primaryCaret, ((EditorEx) editor).getDataContext());
        }
    }
}
