/*
 * Holds three shared completion objects built once in the static initializer and handed out by
 * static getters: an offset key, an insert handler and a variable completion provider. The insert
 * handler relies on the key. When an insertion has recorded an offset under it, the handler
 * deletes the text between the inserted item's tail and that offset, so the leftover text after an
 * accepted lookup item is dropped.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.completion.OffsetKey;
import com.intellij.codeInsight.lookup.LookupElement;

public final class CompletionSupport {
   /**
    * deleteTail reads the offset stored under this key in the insertion context's offset map.
    */
   private static final OffsetKey offsetKey;
   private static final InsertHandler<LookupElement> insertHandler;
   private static final CompletionProvider<CompletionParameters> completionProvider;

   static {
      // decode the offset key name
      char[] chars = "".toCharArray();
      int index = 0;
      // Each character is XORed with 81 combined with a mask that repeats every seven positions,
      // chosen by index % 7.
      while (index < chars.length) {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 50;
               break;
            case 1:
               mask = 98;
               break;
            case 2:
               mask = 48;
               break;
            case 3:
               mask = 19;
               break;
            case 4:
               mask = 83;
               break;
            case 5:
               mask = 58;
               break;
            default:
               mask = 23;
               break;
         }
         chars[index] = (char)(chars[index] ^ (81 ^ mask));
         index++;
      }

      // The key name is interned before the key is created, and true is passed through to
      // OffsetKey.create.
      offsetKey = OffsetKey.create(new String(chars).intern(), true);
      insertHandler = CompletionSupport::deleteTail;
      completionProvider = (CompletionProvider)(new VariableCompletionProvider());
   }

   public static final CompletionProvider getCompletionProvider() {
      return completionProvider;
   }

   public static final OffsetKey getOffsetKey() {
      return offsetKey;
   }

   public static final InsertHandler getInsertHandler() {
      return insertHandler;
   }

   private static final void deleteTail(final InsertionContext context, final LookupElement element) {
      // When no offset is recorded under the key, nothing is deleted and the item is inserted as
      // is.
      if (context.getOffsetMap().containsOffset(offsetKey)) {
         // The deleted range starts at the tail offset and ends at the recorded offset, so the
         // recorded offset has to lie at or after the tail.
         context.getDocument().replaceString(
            context.getTailOffset(),
            context.getOffsetMap().getOffset(offsetKey), ""
         );
      }
   }

}
