/*
 * Accepts a PSI element only when BashFiles.isBashFile accepts the element's containing file. The
 * name handed to PatternCondition is rebuilt once, when the class loads, by XOR-ing each character
 * of a stored string, and every instance shares it.
 */
package pro.drabeno;

import com.intellij.patterns.PatternCondition;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

/**
 * Matches PSI elements whose containing file is accepted by {@link BashFiles#isBashFile}.
 */
public final class BashFileCondition extends PatternCondition<PsiElement> {
    /**
     * Set once by the static block below and then passed to each instance's constructor.
     */
    private static final String conditionName;
    static {
        // The condition name is stored XOR-encoded: each character is XOR-ed
        // with 64 and a key cycling over seven values
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int key;
            // index % 7 picks the key, so keys repeat every seven characters: index 9 gives 9 % 7
            // = 2 and so key 9.
            switch (index % 7) {
                case 0:
                    key = 76;
                    break;
                case 1:
                    key = 8;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 41;
                    break;
                case 4:
                    key = 83;
                    break;
                case 5:
                    key = 101;
                    break;
                default:
                    key = 44;
                    break;
            }
            // Each character is XOR-ed with the combined mask 64 ^ key; for key 76 the mask is 12.
            // XOR-ing twice with the same mask gives back the first character.
            chars[index] = (char) (chars[index] ^ (64 ^ key));
            index++;
        } while (index < chars.length);
        // Interned, so equal names share one String instance.
        conditionName = new String(chars).intern();
    }
    /**
     * Package-private, so only code in pro.drabeno can create instances.
     */
    BashFileCondition() {
        super(conditionName);
    }
    @Override
    public boolean accepts(PsiElement element, ProcessingContext context) {
        // The ProcessingContext is ignored, so the result depends only on the element's containing
        // file.
        return BashFiles.isBashFile(element.getContainingFile());
    }
}
