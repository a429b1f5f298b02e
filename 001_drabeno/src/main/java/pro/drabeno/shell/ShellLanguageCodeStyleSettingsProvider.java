package pro.drabeno.shell;

import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;

import pro.drabeno.BashLanguage;

/** The language whose common code-style settings shell files use: Bash, and the dialects on it. */
public final class ShellLanguageCodeStyleSettingsProvider extends LanguageCodeStyleSettingsProvider {
    @Override
    public Language getLanguage() {
        return BashLanguage.INSTANCE;
    }
}
