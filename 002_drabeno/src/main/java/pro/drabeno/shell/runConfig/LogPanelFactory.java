/*
 * Builds the platform log configuration panel for run configurations. It then walks the panel's
 * component tree with a LogTitleFunction that receives an ExecutionBundle message looked up by the
 * key built in the static block. A new panel is created on each call, typed to the caller's
 * configuration class.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.diagnostic.logging.LogConfigurationPanel;
import com.intellij.execution.ExecutionBundle;
import com.intellij.execution.configurations.RunConfigurationBase;

import pro.drabeno.UiUtil;

public final class LogPanelFactory {
    private static final String messageKey;

    // Decodes the obfuscated text at class load.
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 25;
                    break;
                case 4:
                    key = 28;
                    break;
                case 5:
                    key = 8;
                    break;
                default:
                    key = 40;
                    break;
            }
            // Each char is XORed with a key chosen by index % 7, combined with 48; index 9, for
            // example, uses the key of case 2.
            chars[index] = (char) (chars[index] ^ (48 ^ key));
            index++;
        } while (index < chars.length);
        messageKey = new String(chars).intern();
    }

    
    /**
     * The type parameter only fixes the panel's generic type; no configuration instance is needed
     * to build it.
     */
    public static final <T extends RunConfigurationBase<?>> LogConfigurationPanel<T> createLogPanel() {
        final LogConfigurationPanel<T> panel = new LogConfigurationPanel<>();
        UiUtil.forEachComponent(panel.getComponent(), new LogTitleFunction(ExecutionBundle.message(messageKey)));
        return panel;
    }

    
}
