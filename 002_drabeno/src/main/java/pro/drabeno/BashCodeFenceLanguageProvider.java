/*
 * Maps a Markdown code fence info string to a language and offers info-string completions.
 * getLanguageByInfoString checks the language names in LanguageRegistry first, so a string present
 * in both sets resolves to BashLanguage. It then checks the prompt names, which give
 * PromptLanguages, and otherwise returns null. getCompletionVariantsForInfoString builds one
 * lookup element per entry of the registry's icon map, with the same type text on every element.
 */
package pro.drabeno;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.lang.Language;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;

import org.intellij.plugins.markdown.injection.CodeFenceLanguageProvider;

public final class BashCodeFenceLanguageProvider implements CodeFenceLanguageProvider {
  private static final String KEY$lookupType;

  static {
    // decodes the message key of the lookup type text
    char[] chars = "".toCharArray();
    int i = 0;
    do {
      chars[i] = (char) (chars[i] ^ (97 ^ switch (i % 7) {
        case 0 -> 11; case 1 -> 22; case 2 -> 1; case 3 -> 116; case 4 -> 126; case 5 -> 49;
        default -> 101;
      }));
      i++;
    } while (i < chars.length);
    // Interned once at class load; the completion method reuses it as the message key for the type
    // text of every lookup element.
    KEY$lookupType = new String(chars).intern();
  }

  public Language getLanguageByInfoString(String infoString) {
    // The info string is lowercased with the default locale before both set lookups.
    infoString = infoString.toLowerCase(Locale.getDefault());
    return LanguageRegistry.getLanguageNames().contains(infoString)
        ? BashLanguage.INSTANCE
        : LanguageRegistry.getPromptNames().contains(infoString)
            ? PromptLanguages.INSTANCE
            : null;
  }

  public List<LookupElement> getCompletionVariantsForInfoString(CompletionParameters parameters) {
    Map languages = LanguageRegistry.getIcons();
    // Presized to the map size; elements come out in the map's iteration order.
    Collection list = new ArrayList<>(languages.size());
    for (Map.Entry entry : (Set<Map.Entry>) languages.entrySet()) {
      list.add(LookupElementBuilder
          .create((String) entry.getKey())
          .withTypeText(Messages.messageDefault(KEY$lookupType, null, 2, null))
          .withIcon((Icon) entry.getValue()));
    }
    return (List) list;
  }
}
