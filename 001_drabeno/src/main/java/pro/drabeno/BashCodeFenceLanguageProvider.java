/*
 * Maps a Markdown code fence's info string to a language and offers completion for it. The info
 * string is lower-cased and looked up in two sets from ShellStringTables: a hit in the first gives
 * BashLanguages.BASH, a hit in the second gives LanguageKeys.SHELL, and anything else gives null.
 * Completion builds one lookup element per entry of the table's icon map, using the key as the
 * text and the value as the icon. typeText is computed once when the class loads and serves as the
 * type-text source for every element.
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
    /**
     * Set only by the static block below, which runs before any instance method can read it.
     */
    private static final String typeText;

    // Decodes the obfuscated string constant
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // Each character is XORed with 33 combined with a key picked by its index modulo 7, so the
        // key sequence repeats every seven characters; for example, index 9 gives 9 % 7 = 2, key
        // 102, and mask 33 ^ 102 = 71.
        while (index < chars.length) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 102;
                    break;
                case 3:
                    key = 89;
                    break;
                case 4:
                    key = 47;
                    break;
                case 5:
                    key = 68;
                    break;
                default:
                    key = 117;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (33 ^ key));
            index++;
        }
        typeText = new String(chars).intern();
    }

    public Language getLanguageByInfoString(String infoString) {
        // Lower-casing uses the default locale, so the result depends on that locale (a Turkish
        // locale maps 'I' to a dotless i). A mixed-case tag matches only entries stored in lower
        // case.
        String lowerCase = infoString.toLowerCase(Locale.getDefault());
        infoString = lowerCase;
        if (ShellStringTables.getStringSet().contains(infoString)) {
            return BashLanguages.BASH;
        } else {
            return ShellStringTables.getExtraStringSet().contains(infoString) ? (Language) LanguageKeys.SHELL : null;
        }
    }

    public List<LookupElement> getCompletionVariantsForInfoString(CompletionParameters parameters) {
        Map iconMap = ShellStringTables.getIconMap();
        // Presized to the map's size, since exactly one element is added per entry.
        Collection destination = new ArrayList(iconMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) iconMap.entrySet()) {
            String key = (String) entry.getKey();
            Icon icon = (Icon) entry.getValue();
            // Every element gets the same type text, taken from Messages for typeText. Result
            // order follows the icon map's iteration order.
            LookupElement element = LookupElementBuilder.create(key).withTypeText(Messages.messageDefault(typeText, null, 2, null)).withIcon(icon);
            destination.add(element);
        }

        return (List) destination;
    }

}
