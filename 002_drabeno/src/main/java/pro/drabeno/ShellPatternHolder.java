/*
 * Singleton holding one Kotlin regex compiled once in the static initializer; matches checks the
 * whole input against it, not just a part.
 */
package pro.drabeno;

import kotlin.text.Regex;

public final class ShellPatternHolder {

    private static final Regex PATTERN;

    static {
        PATTERN = new Regex("");
    }

    public static final ShellPatternHolder INSTANCE = new ShellPatternHolder();

    private ShellPatternHolder() {
    }

    public boolean matches(final CharSequence value) {
        return ShellPatternHolder.PATTERN.matches(value);
    }
}
