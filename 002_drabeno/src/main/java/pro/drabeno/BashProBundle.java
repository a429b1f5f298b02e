/*
 * Gives the plugin one shared message bundle that returns formatted strings either at once or as
 * lazy suppliers. A static block decodes the bundle's base name from an encoded literal. Only
 * after that does it create INSTANCE and the ScopeHolder that does every lookup. Each lookup
 * copies the argument array before passing it on. The Default helpers let callers pass null
 * arguments by setting bit 2 of the mask.
 */
package pro.drabeno;

import java.util.Arrays;
import java.util.function.Supplier;

public final class BashProBundle {
   public static final BashProBundle INSTANCE;
   /**
    * Created from the decoded name; every message method here delegates to it.
    */
   private static final ScopeHolder messages;

   static {
      // Decodes the constant in place, one char per pass.
      char[] data = "".toCharArray();
      int length = data.length;
      int index = 0;
      int limit = length;
      char[] buffer = data;
      // Base of the XOR mask; together with the position-based salt it restores each char in
      // place.
      int key = 97;
      int state;
      if (length == 1) { // an empty literal has nothing to decode
         state = 0;
      } else {
         state = 1;
      }
      // Alternates between a bound check and decoding one char, and stops once index reaches the
      // literal's length.
      while (true) {
         if (state == 0) {
            int currentKey = key;
            char[] source = buffer;
            int position = index;
            while (true) {
               char[] target = source;
               int targetPosition = position;
               int mixKey = currentKey;
               char c = source[position];
               int salt;
               switch (index % 7) {
               case 0:
                  salt = 86;
                  break;
               case 1:
                  salt = 64;
                  break;
               case 2:
                  salt = 93;
                  break;
               case 3:
                  salt = 110;
                  break;
               case 4:
                  salt = 34;
                  break;
               case 5:
                  salt = 103;
                  break;
               default:
                  salt = 83;
                  break;
               }
               target[targetPosition] = (char) (c ^ (mixKey ^ salt));
               index++;
               // With key fixed at a nonzero value this break always runs, so each pass decodes
               // exactly one char.
               if (key != 0) {
                  break;
               }
               currentKey = key;
               source = buffer;
               position = key;
            }
            state = 1;
            continue;
         }
         if (limit <= index) {
            String decoded = new String(buffer).intern();
            // Both statics are set together, only after the buffer holds the final decoded name.
            INSTANCE = new BashProBundle();
            messages = new ScopeHolder(decoded);
            break;
         }
         state = 0;
      }
   }

   private BashProBundle() {
   }

   public final ScopeHolder getMessages() {
      return messages;
   }

   public final String getMessage(String key, Object... args) {
      // The copy gives ScopeHolder its own array, so later changes to the caller's array do not
      // reach the lookup.
      return messages.getMessage(key, Arrays.copyOf(args, args.length));
   }

   public static String getMessageDefault(BashProBundle bundle, String key, Object[] args, int mask, Object marker) {
      // With bit 2 set, args becomes an empty array, so a null args is allowed. With the bit
      // clear, args must be non-null, because reading its length would throw NullPointerException.
      if ((mask & 2) != 0) {
         args = new Object[0];
      }

      return bundle.getMessage(key, args);
   }

   public final Supplier<String> getLazyMessage(String key, Object... args) {
      return messages.getLazyMessage(key, Arrays.copyOf(args, args.length));
   }

   public static Supplier getLazyMessageDefault(BashProBundle bundle, String key, Object[] args, int mask, Object marker) {
      if ((mask & 2) != 0) {
         args = new Object[0];
      }

      return bundle.getLazyMessage(key, args);
   }

   public static final String i18n(String key, Object... args) {
      return messages.getMessage(key, Arrays.copyOf(args, args.length));
   }

   public static String i18nDefault(String key, Object[] args, int mask, Object marker) {
      if ((mask & 2) != 0) {
         args = new Object[0];
      }

      return i18n(key, args);
   }

   /**
    * Example: i18n(key) passes null with mask 2, so i18nDefault swaps in an empty array and the
    * message is formatted with zero arguments.
    */
   public static final String i18n(String key) {
      return i18nDefault(key, null, 2, null);
   }
}
