/*
 * Parser callback that receives the builder state, a code-point cursor, a state value and an
 * index.
 */
package pro.drabeno;

public interface StateAction {
    void execute(ParserBuilderState parserBuilderState, CodePointCursor codePointCursor, long state, int index);
}
