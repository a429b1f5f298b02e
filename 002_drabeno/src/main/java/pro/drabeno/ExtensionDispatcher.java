/*
 * Keeps a single dispatcher that asks plugin extensions whether a highlight range in a file should
 * be accepted. The extension point name is resolved once in the static initializer, before any
 * call can reach the dispatcher. anyExtensionAccepts then walks the registered checkers and stops
 * at the first one that matches.
 */
package pro.drabeno;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;

import java.util.List;

public final class ExtensionDispatcher {

    /**
     * Shared instance; the private constructor means callers go through this field.
     */
    static final ExtensionDispatcher INSTANCE = new ExtensionDispatcher();
    private ExtensionDispatcher() {
    }

    /**
     * Created once at class load, so every call reuses the same extension point.
     */
    private static final ExtensionPointName<ExtensionChecker> extensionPoint;
    static {
        // decodes the extension point name by xor with a repeating 7-entry mask
        char[] charsToDecode = "".toCharArray();
        int i = 0;
        do {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 108;
                    break;
                case 1:
                    mask = 10;
                    break;
                case 2:
                    mask = 43;
                    break;
                case 3:
                    mask = 58;
                    break;
                case 4:
                    mask = 101;
                    break;
                case 5:
                    mask = 124;
                    break;
                default:
                    mask = 6;
                    break;
            }
            charsToDecode[i] = (char) (charsToDecode[i] ^ (92 ^ mask));
            i++;
        } while (i < charsToDecode.length);
        extensionPoint = ExtensionPointName.Companion.create(new String(charsToDecode).intern());
    }

    /**
     * Returns true as soon as any checker matches, in the order getExtensionList gives. Later
     * checkers are not asked. With no checkers registered, the result is false.
     */
    public final boolean anyExtensionAccepts(PsiFile psiFile, TextRange highlightRange, CheckContext checkContext) {
        if (extensionPoint.getExtensionList().isEmpty()) {
            return false;
        }

        List<ExtensionChecker> extensions = extensionPoint.getExtensionList();
        for (ExtensionChecker checker : extensions) {
            if (checker.matches(psiFile, highlightRange, checkContext)) {
                return true;
            }
        }
        return false;
    }
}
