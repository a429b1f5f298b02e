/*
 * Holds two fixed character sets: eight option letters, and a key set holding only the letter k.
 * Both are built once at class load and handed out through static getters as raw Sets.
 */
package pro.drabeno.shell;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class ShellOptionChars {
    private static final Set<Character> optionChars = SetsKt.setOf(
            new Character[]{Character.valueOf('a'), Character.valueOf('d'), Character.valueOf('i'), Character.valueOf('n'), Character.valueOf('N'),
                    Character.valueOf('p'), Character.valueOf('t'), Character.valueOf('u')});
    private static final Set<Character> keyChars = SetsKt.setOf(Character.valueOf('k'));

    public static final Set getOptionChars() {
        return optionChars;
    }

    public static final Set getKeyChars() {
        return keyChars;
    }
}
