/*
 * Leaf item whose constructor passes a fixed label and the default type from ShellTypes to
 * ShellLeafItem; the label is built once in the static initializer.
 */
package pro.drabeno.shell;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.ShellTypes;

public final class ShellLeafItemB extends ShellLeafItem {
   @NotNull
   private static final String label;

   public ShellLeafItemB() {
      super(label, ShellTypes.INSTANCE.getDefaultType());
   }

   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      do {
         int key;
         switch(index % 7) {
         case 0:
            key = 20;
            break;
         case 1:
            key = 105;
            break;
         case 2:
            key = 33;
            break;
         case 3:
            key = 36;
            break;
         case 4:
            key = 27;
            break;
         case 5:
            key = 89;
            break;
         default:
            key = 14;
         }

         // Each character is XORed with 68 ^ key, where key cycles through seven values by index %
         // 7, and the resulting string is interned.
         chars[index] = (char)(chars[index] ^ (68 ^ key));
         index++;
      } while(index < length);

      label = (new String(chars)).intern();
   }
}
