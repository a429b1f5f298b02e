/*
 * Defines a meta-language whose matching set is exactly BashLanguage.INSTANCE and
 * PromptLanguages.LANGUAGE, so features registered for it apply to both languages. Its ID is built
 * once, when the class loads, from an encoded character array, and the constructor passes it to
 * MetaLanguage.
 */
package pro.drabeno;

import com.intellij.lang.Language;
import com.intellij.lang.MetaLanguage;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

public final class ShellMetaLanguage extends MetaLanguage {
  /**
   * Assigned only by the static initializer, which runs before any constructor.
   */
  private static final String ID;

  // the ID is stored obfuscated and decoded when the class is loaded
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
          key = 24;
          break;
        case 2:
          key = 64;
          break;
        case 3:
          key = 125;
          break;
        case 4:
          key = 118;
          break;
        case 5:
          key = 113;
          break;
        default:
          key = 82;
          break;
      }
      // Each character is XORed with 127 XOR a key chosen by its position modulo seven, so the
      // keys repeat every seven characters.
      chars[index] = (char) (chars[index] ^ (127 ^ key));
      index++;
    } while (index < chars.length);
    // Interning makes this the canonical String instance for the ID.
    ID = new String(chars).intern();
  }

  public ShellMetaLanguage() {
    super(ID);
  }

  @Override
  public boolean matchesLanguage(@NotNull Language language) {
    // Identity comparison is enough here because both languages are singleton instances.
    if (language == BashLanguage.INSTANCE || language == PromptLanguages.LANGUAGE) {
      return true;
    }
    return false;
  }

  @NotNull
  @Override
  public Collection<Language> getMatchingLanguages() {
    return CollectionsKt.<Language>listOf(BashLanguage.INSTANCE, PromptLanguages.LANGUAGE);
  }
}
