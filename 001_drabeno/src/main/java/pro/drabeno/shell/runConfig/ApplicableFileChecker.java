/*
 * Answers whether any registered applicability extension accepts a given PSI file. The extension
 * point is created once during class initialization from a decoded name. isApplicable turns the
 * file into a predicate over extensions and asks the extension point for the first one whose
 * appliesTo accepts it.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiFile;

import kotlin.jvm.functions.Function1;

public final class ApplicableFileChecker {
    static final ApplicableFileChecker INSTANCE = new ApplicableFileChecker();
    /**
     * Created once when the class initializes, so decode runs a single time for this name.
     */
    private static final ExtensionPointName<FileApplicabilityExtension> extensionPoint = ExtensionPointName.Companion.create(decode(""));

    private ApplicableFileChecker() {
    }

    /**
     * True as soon as one extension accepts the file; false when none does, including when no
     * extensions are registered.
     */
    public final boolean isApplicable(PsiFile file) {
        Function1 predicate = input -> acceptsFile(file, (FileApplicabilityExtension) input);
        return extensionPoint.findFirstSafe(extension -> testPredicate(predicate, extension)) != null;
    }

    private static final boolean acceptsFile(PsiFile file, FileApplicabilityExtension extension) {
        return extension.appliesTo(file);
    }

    /**
     * Unboxes the predicate's result, so the function must return a Boolean.
     */
    private static final boolean testPredicate(Function1 function, Object value) {
        return (Boolean) function.invoke(value);
    }

    // The first character is decoded before the length is checked.
    private static String decode(String value) {
        // Each character is XORed with 109 combined with a mask that cycles every seven positions,
        // and the result is interned so equal names share one String.
        char[] source = value.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 34;
                    break;
                case 1:
                    mask = 118;
                    break;
                case 2:
                    mask = 105;
                    break;
                case 3:
                    mask = 48;
                    break;
                case 4:
                    mask = 77;
                    break;
                case 5:
                    mask = 42;
                    break;
                default:
                    mask = 77;
                    break;
            }
            source[index] = (char) (source[index] ^ (109 ^ mask));
            index++;
        } while (source.length > index);
        return new String(source).intern();
    }
}
