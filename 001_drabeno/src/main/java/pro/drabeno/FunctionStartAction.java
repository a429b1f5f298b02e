/*
 * State action that replaces the parser's current state with a fixed state when a function body
 * opener follows.
 */
package pro.drabeno;

public final class FunctionStartAction implements StateAction {
    FunctionStartAction() {
    }

    @Override
    public void execute(ParserBuilderState parserBuilderState, CodePointCursor codePointCursor, long state, int index) {
        // a function body follows when the next token is '{' or '()'
        boolean startsBody = codePointCursor.lookAheadNonWhitespace(123, 1);
        if (!startsBody) {
            // Both code points must match, '(' at look-ahead position 1 and ')' at position 2, so
            // a lone '(' does not count as an opener.
            startsBody = codePointCursor.lookAheadNonWhitespace(40, 1) && codePointCursor.lookAheadNonWhitespace(41, 2);
        }
        // The pop comes before the push, so the new state replaces the current one rather than
        // stacking on it; if no opener is found, the state stays unchanged.
        if (startsBody) {
            parserBuilderState.popStateInternal();
            parserBuilderState.pushState(4503599627370496L);
        }
    }
}
