/*
 * Tests whether a code point is one of six fixed separator characters.
 */
package pro.drabeno;

public final class ShellCharUtil {
    // newline, ';', '&', '|', ')' and '`'
    private static final boolean matchesSeparator(final int codePoint) {
        return (codePoint == 10 ) || (codePoint == 59 ) || (codePoint == 38 ) ||
                (codePoint == 124 ) || (codePoint == 41 ) || (codePoint == 96 );
    }

    /**
     * Compares raw code point values, so callers must pass whole code points rather than single
     * chars from a surrogate pair.
     */
    public static final boolean isSeparator(final int codePoint) { return matchesSeparator(codePoint); }
}
