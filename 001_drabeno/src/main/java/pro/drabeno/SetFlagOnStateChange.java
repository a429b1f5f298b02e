/*
 * State action that sets bit 512 in the parser builder's current flags when the transition starts
 * from either of two states.
 */
package pro.drabeno;

public final class SetFlagOnStateChange implements StateAction {
    SetFlagOnStateChange() {
    }

    @Override
    public void execute(ParserBuilderState state, CodePointCursor cursor, long from, int to) {
        // only the states 1 << 52 and 1 << 53 set the flag
        if (from != 4503599627370496L && from != 9007199254740992L) {
            return;
        }
        state._currentFlags |= 512;
    }
}
