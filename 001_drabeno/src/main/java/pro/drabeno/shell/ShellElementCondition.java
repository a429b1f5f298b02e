/*
 * Tests whether a PSI element has the Bash condition element type, as a condition used inside
 * IntelliJ element patterns. accepts ignores the processing context and delegates the type check
 * to PsiTreeHelper2.hasType. The condition name given to the PatternCondition base class is built
 * once in the static initializer.
 */
package pro.drabeno.shell;

import com.intellij.patterns.PatternCondition;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import pro.drabeno.BashElementTypes;
import pro.drabeno.PsiTreeHelper2;

public final class ShellElementCondition extends PatternCondition<PsiElement> {
    /**
     * Passed to the PatternCondition constructor as the condition's name.
     */
    private static final String conditionName;

    // Decodes the string constant in place.
    static {
        // Same scheme as elsewhere in the package, but with key 113 and its own seven masks:
        // character i is XORed with 113 ^ mask[i % 7].
        char[] cs = "".toCharArray();
        int size = cs.length;
        int i = 0;
        int key = 113;
        // decodeNext alternates decode steps with bounds checks, and the name is stored once the
        // index reaches the length.
        boolean decodeNext = size <= 1;
        while (true) {
            if (decodeNext) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 30;
                        break;
                    case 1:
                        mask = 39;
                        break;
                    case 2:
                        mask = 100;
                        break;
                    case 3:
                        mask = 84;
                        break;
                    case 4:
                        mask = 66;
                        break;
                    case 5:
                        mask = 109;
                        break;
                    default:
                        mask = 75;
                        break;
                }
                cs[i] = (char) (cs[i] ^ (key ^ mask));
                i++;
                decodeNext = false;
                continue;
            }
            if (size <= i) {
                conditionName = new String(cs).intern();
                break;
            }
            decodeNext = true;
        }
    }

    /**
     * Package-private, so it is created only inside this package.
     */
    ShellElementCondition() {
        super(conditionName);
    }

    @Override
    public boolean accepts(PsiElement element, ProcessingContext context) {
        return PsiTreeHelper2.hasType(element, BashElementTypes.CONDITION_TYPE);
    }
}
