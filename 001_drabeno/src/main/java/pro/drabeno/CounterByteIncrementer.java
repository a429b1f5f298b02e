/*
 * A StateAction that may pop two parser states and then adds one to two separate count bytes
 * packed in _currentCount.
 */
package pro.drabeno;

public final class CounterByteIncrementer implements StateAction {
    CounterByteIncrementer() {
    }

    @Override
    public void execute(ParserBuilderState state, CodePointCursor cursor, long repositoryOffsetChance, int value) {
        state.popIfState(2L);
        state.popIfState(16777216L);
        // Increments the counter bytes stored at bit offsets 40 and 48
        state._currentCount = state._currentCount & ~(255L << 40) | ((byte)((int)(state._currentCount >> 40 & 255L) + 1) & 255L) << 40;
        state._currentCount = state._currentCount & ~(255L << 48) | ((byte)((int)(state._currentCount >> 48 & 255L) + 1) & 255L) << 48;
    }
}
