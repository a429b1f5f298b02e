/*
 * Pattern condition for PSI element patterns that accepts a named declaration exactly when it is a
 * test definition. Its debug name comes from a string built once when the class loads.
 */
package pro.drabeno.shell;

import com.intellij.patterns.PatternCondition;
import com.intellij.util.ProcessingContext;

import pro.drabeno.NamedDeclaration;

public final class ShellPatternCondition extends PatternCondition<NamedDeclaration> {

    @Override
    public boolean accepts(NamedDeclaration declaration, ProcessingContext context) {
        return declaration.isTestDefinition();
    }

    /**
     * The constructor is package-private, so only code in this package can create instances. The
     * name is passed to PatternCondition as the condition's debug name.
     */
    ShellPatternCondition() {
        super(name);
    }

    private static final String name;

    static {
        char[] chars = "".toCharArray();
        int i = 0;
        // decodes the condition name in place, one character per pass
        do {
            int mask;
            // The key for each position repeats every seven characters: the table value picked by
            // the index modulo 7 is XORed with a fixed value before being applied to the
            // character.
            switch (i % 7) {
                case 0:
                    mask = 89;
                    break;
                case 1:
                    mask = 33;
                    break;
                case 2:
                    mask = 71;
                    break;
                case 3:
                    mask = 52;
                    break;
                case 4:
                    mask = 63;
                    break;
                case 5:
                    mask = 95;
                    break;
                default:
                    mask = 66;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (63 ^ mask));
            i++;
        } while (i < chars.length);
        // Interned, so the name passed to every instance is the same String.
        name = new String(chars).intern();
    }
}
