/*
 * After a completion item is inserted, makes sure a slash follows it, moves the caret past that
 * slash and schedules another completion popup, so a path can be completed one segment at a time.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.AutoPopupController;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.editor.Document;

final class CompletionSlashHandler implements InsertHandler<LookupElement> {
    public static final CompletionSlashHandler INSTANCE = new CompletionSlashHandler();

    private CompletionSlashHandler() {
    }

    public void handleInsert(InsertionContext context, LookupElement item) {
        Document document = context.getDocument();
        int offset = context.getTailOffset();
        // A slash already right after the tail is reused instead of doubled; at the end of the
        // document there is no next character, so a slash is always added.
        if (offset >= document.getTextLength() || document.getCharsSequence().charAt(offset) != '/') {
            document.replaceString(offset, offset, (CharSequence)"/");
        }

        context.getEditor().getCaretModel().moveToOffset(offset + 1);
        AutoPopupController.getInstance(context.getProject()).scheduleAutoPopup(context.getEditor());
    }
}
