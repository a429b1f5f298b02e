/*
 * Singleton that supplies a process output type whose text is shown with its own console content
 * type. The content type is based on the normal output attributes and is built once in the static
 * initializer. The output type is created lazily on the first call to getOutputType, and creating
 * it also registers it with that content type.
 */
package pro.drabeno;

import com.intellij.execution.process.ProcessOutputType;
import com.intellij.execution.ui.ConsoleViewContentType;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ConsoleOutputTypes {

    @NotNull
    public static final ConsoleOutputTypes INSTANCE;

    @NotNull
    private static final ConsoleViewContentType
            CONSOLE_CONTENT_TYPE;

    @NotNull
    private static final Lazy
            outputTypeLazy;

    private ConsoleOutputTypes() {

    }

    @NotNull
    public final ProcessOutputType getOutputType() {
        // The lazy value is built by createOutputKey on first access and reused on every later
        // call.
        return (ProcessOutputType) outputTypeLazy.getValue();
    }

    private static final ProcessOutputKey createOutputKey() {
        ProcessOutputType outputType = ProcessOutputType.STDOUT;
        // The new key is built from STDOUT and registered against CONSOLE_CONTENT_TYPE, so text
        // reported with this key uses that content type.
        ProcessOutputKey result = new ProcessOutputKey(outputType);
        ConsoleViewContentType.registerNewConsoleViewType(result, CONSOLE_CONTENT_TYPE);
        return result;
    }

    static {
        // decodes the content type name in place
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        boolean decode = length <= 1;

        while (true) {
            if (decode) {
                int key;
                // The key changes with the character's index modulo 7, so the same seven keys
                // repeat along the array.
                switch (index % 7) {
                    case 0:
                        key = 9;
                        break;
                    case 1:
                        key = 116;
                        break;
                    case 2:
                        key = 60;
                        break;
                    case 3:
                        key = 6;
                        break;
                    case 4:
                        key = 86;
                        break;
                    case 5:
                        key = 121;
                        break;
                    default:
                        key = 39;
                }

                chars[index] = (char) (chars[index] ^ (66 ^ key));
                index++;
                decode = false;
                continue;
            }
            if (length <= index) {
                break;
            }
            decode = true;
        }

        String contentTypeName = (new String(chars)).intern();
        INSTANCE = new ConsoleOutputTypes();
        // CONSOLE_CONTENT_TYPE has to be assigned before the lazy value is first read, because
        // createOutputKey uses it during registration.
        CONSOLE_CONTENT_TYPE = new ConsoleViewContentType(contentTypeName, ConsoleViewContentType.NORMAL_OUTPUT_KEY);
        outputTypeLazy = LazyKt.lazy(ConsoleOutputTypes::createOutputKey);
    }
}
