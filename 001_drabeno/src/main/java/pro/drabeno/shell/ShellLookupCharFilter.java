/*
 * Keeps completion going when an option character is typed in Bash code. If the character is in
 * ShellOptionChars, the lookup's file is in a BashLanguageBase language and at least one item is a
 * CompletionLookupElement, the character is added to the prefix; in every other case null leaves
 * the decision to other filters.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.lookup.CharFilter;
import com.intellij.codeInsight.lookup.Lookup;
import com.intellij.lang.Language;
import com.intellij.psi.PsiFile;

import java.util.Collection;
import java.util.Iterator;

import pro.drabeno.BashLanguageBase;

public final class ShellLookupCharFilter extends CharFilter {
   public Result acceptChar(char c, int prefixLength, Lookup lookup) {
      if (ShellOptionChars.getOptionChars().contains(c)) {
         PsiFile file;
         Language language;
         if (lookup != null && (file = lookup.getPsiFile()) != null) {
            language = file.getLanguage();
         } else {
            language = null;
         }

         // language is non-null only when lookup was non-null, so lookup can be dereferenced
         // below.
         if (language instanceof BashLanguageBase) {
            Iterable items = (Iterable)lookup.getItems();
            boolean hasShellItem;
            search: {
               // An empty collection is answered without iterating.
               if (items instanceof Collection && ((Collection)items).isEmpty()) {
                  hasShellItem = false;
               } else {
                  Iterator iterator = items.iterator();

                  while(iterator.hasNext()) {
                     Object item = iterator.next();
                     if (item instanceof CompletionLookupElement) {
                        hasShellItem = true;
                        break search;
                     }
                  }

                  hasShellItem = false;
               }
            }

            if (hasShellItem) {
               return Result.ADD_TO_PREFIX;
            }
         }
      }

      return null;
   }
}
