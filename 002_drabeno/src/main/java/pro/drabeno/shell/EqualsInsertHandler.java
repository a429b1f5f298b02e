/*
 * Completion insert handler that makes sure an equals sign directly follows the accepted item and
 * leaves the caret after it, reusing an '=' that is already there instead of doubling it.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.editor.Document;

public final class EqualsInsertHandler implements InsertHandler<LookupElement> {

    public static final EqualsInsertHandler INSTANCE = new EqualsInsertHandler();

    private EqualsInsertHandler() {
    }

    @Override
    public void handleInsert(InsertionContext context, LookupElement item) {
        Document document = context.getDocument();
        int tailOffset = context.getTailOffset();
        // An '=' is inserted only at document end or when the next character is something else, so
        // accepting "foo" before "=bar" gives "foo=bar", not "foo==bar".
        if (tailOffset >= document.getTextLength() || document.getCharsSequence().charAt(tailOffset) != '=') {
            document.replaceString(tailOffset, tailOffset, "=");
        }
        // In both branches the character at tailOffset is now '=', so tailOffset + 1 is just past
        // it.
        context.getEditor().getCaretModel().moveToOffset(tailOffset + 1);
    }
}
