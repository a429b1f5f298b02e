package pro.drabeno;

import com.intellij.lang.Language;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the Bash language as the prompt language.
 */
public final class ShellPromptLanguage extends LanguageSupport {

  @NotNull
  @Override
  public Language getPromptLanguage() {
    return BashLanguage.INSTANCE;
  }
}
