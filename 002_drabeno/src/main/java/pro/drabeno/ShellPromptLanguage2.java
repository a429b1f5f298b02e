/*
 * LanguageSupport subclass that reports the shared PromptLanguages.language, cast to Language, as
 * its prompt language.
 */
package pro.drabeno;

import com.intellij.lang.Language;

public final class ShellPromptLanguage2 extends LanguageSupport {
    public Language getPromptLanguage() {
        return (Language) PromptLanguages.language;
    }
}
