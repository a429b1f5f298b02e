package pro.drabeno.shell;

import com.intellij.openapi.options.Configurable;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;

import kotlin.Unit;

import pro.drabeno.BashFileType;

/** Makes the shell's own code-style settings in each set of code-style settings, and the shell's code-style page. */
public final class ShellCodeStyleSettingsProvider extends CodeStyleSettingsProvider {
    @Override
    public CustomCodeStyleSettings createCustomSettings(CodeStyleSettings settings) {
        return new ShellCodeStyleSettings(settings);
    }

    /** The page nothing calls back from: no caller of the code asks for its settings callback. */
    @Override
    public Configurable createConfigurable(CodeStyleSettings settings, CodeStyleSettings modelSettings) {
        return new ShellCodeStyleConfigurable(BashFileType.INSTANCE, settings, modelSettings, (context, scope) -> Unit.INSTANCE);
    }
}
