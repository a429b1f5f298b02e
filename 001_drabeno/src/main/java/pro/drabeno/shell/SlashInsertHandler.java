/*
 * Completion insert handler, used as a single shared instance, that leaves the caret after a slash
 * following the inserted item and opens the next completion popup. This lets path-like items be
 * completed one segment after another.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.AutoPopupController;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.editor.Document;

final class SlashInsertHandler implements InsertHandler<LookupElement> {
    public static final SlashInsertHandler INSTANCE;

    private SlashInsertHandler() {
    }

    @Override
    public void handleInsert(InsertionContext context, LookupElement item) {
        Document document = context.getDocument();
        int tailOffset = context.getTailOffset();
        // A slash is inserted only when the item is at the end of the document or the next
        // character is not already a slash, so an existing slash is reused rather than doubled.
        if (tailOffset >= context.getDocument().getTextLength() || context.getDocument().getCharsSequence().charAt(tailOffset) != '/') {
            document.replaceString(tailOffset, tailOffset, "/");
        }
        // Either way a slash now sits at tailOffset, so tailOffset + 1 puts the caret just past
        // it.
        context.getEditor().getCaretModel().moveToOffset(tailOffset + 1);
        // Scheduling the popup right away offers the next segment without the user asking again.
        AutoPopupController.getInstance(context.getProject()).scheduleAutoPopup(context.getEditor());
    }

    static {
        SlashInsertHandler slashInsertHandler = new SlashInsertHandler();
        INSTANCE = slashInsertHandler;
    }
}
