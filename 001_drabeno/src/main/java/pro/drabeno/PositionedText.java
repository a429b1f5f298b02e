/*
 * Immutable value that pairs a text string with the line and column where it sits.
 */
package pro.drabeno;

final class PositionedText {
    private final int line;
    private final int column;
    private final String text;

    public PositionedText(int line, int column, String text) {
        this.line = line;
        this.column = column;
        this.text = text;
    }

    public final int getLine() {
        return this.line;
    }

    public final int getColumn() {
        return this.column;
    }

    public final String getText() {
        return this.text;
    }
}
