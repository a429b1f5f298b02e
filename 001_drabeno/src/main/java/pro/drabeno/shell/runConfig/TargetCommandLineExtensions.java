/*
 * Finds a command line provider on an extension point. It returns the first registered provider
 * that passes Predicates.PROVIDER_FILTER, and NoTargetCommandLineFactory.INSTANCE when none does,
 * so findTargetExtension never returns null. The extension point is built once during class
 * initialization from a decoded name.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.openapi.extensions.ExtensionPointName;

import kotlin.jvm.functions.Function1;

public final class TargetCommandLineExtensions {
    static final TargetCommandLineExtensions INSTANCE = new TargetCommandLineExtensions();
    /**
     * Created once during class initialization, so decode runs a single time for this name.
     */
    private static final ExtensionPointName<TargetCommandLineProvider> extensionPoint = ExtensionPointName.Companion.create(decode(""));

    private TargetCommandLineExtensions() {
    }

    public final ExtensionPointName<TargetCommandLineProvider> getExtensionPoint() {
        return extensionPoint;
    }

    /**
     * The empty body still forces class initialization, which decodes the name and creates the
     * extension point before first real use.
     */
    public static void preload() {
    }

    public final TargetCommandLineProvider findTargetExtension() {
        // The filter must return a Boolean for every provider, because testPredicate unboxes its
        // result.
        Function1 filter = (Function1) Predicates.PROVIDER_FILTER;
        TargetCommandLineProvider extension = extensionPoint.findFirstSafe(input -> testPredicate(filter, input));
        // When no provider passes the filter, callers receive the unsupported fallback rather than
        // null.
        return extension != null ? extension : NoTargetCommandLineFactory.INSTANCE;
    }

    private static final boolean testPredicate(Function1 function, Object value) {
        return (Boolean) function.invoke(value);
    }

    // The first character is decoded before the length is checked.
    private static String decode(String value) {
        // Each character is XORed with 118 combined with a mask that cycles every seven positions,
        // and the result is interned.
        char[] source = value.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 82;
                    break;
                case 1:
                    mask = 52;
                    break;
                case 2:
                    mask = 111;
                    break;
                case 3:
                    mask = 22;
                    break;
                case 4:
                    mask = 91;
                    break;
                case 5:
                    mask = 43;
                    break;
                default:
                    mask = 9;
                    break;
            }
            source[index] = (char) (source[index] ^ (118 ^ mask));
            index++;
        } while (source.length > index);
        return new String(source).intern();
    }
}
