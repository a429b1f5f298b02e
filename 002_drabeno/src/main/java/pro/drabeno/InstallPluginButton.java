/*
 * Defines the plugin manager's install button: clicking it passes the installer given at
 * construction to PluginInstaller.install, and its label is the bundle message for a key that a
 * static block works out once, when the class loads.
 */
package pro.drabeno;

import com.intellij.ide.plugins.newui.InstallButton;

import java.awt.event.ActionEvent;

public final class InstallPluginButton extends InstallButton {
   private static final String buttonText;

   // Decodes the label key in place.
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int limit = length;
      char[] buffer = chars;
      // Each character is XORed in place with the seed combined with a mask picked by the
      // character's index modulo 7, and the finished buffer is interned and stored as the message
      // key.
      int seed = 9;
      int state;
      if (length <= 1) {
         state = 0;
      } else {
         state = 1;
      }
      // State 1 checks whether index has reached the buffer length and finishes when it has; state
      // 0 rewrites the character at index and returns to the check.
      while (true) {
         if (state == 0) {
            int key = seed;
            char[] target = buffer;
            int position = index;
            while (true) {
               char[] out = target;
               int outPosition = position;
               int outKey = key;
               char c = target[position];
               int mask;
               switch (index % 7) {
                  case 0:
                     mask = 60;
                     break;
                  case 1:
                     mask = 47;
                     break;
                  case 2:
                     mask = 65;
                     break;
                  case 3:
                     mask = 74;
                     break;
                  case 4:
                     mask = 75;
                     break;
                  case 5:
                     mask = 14;
                     break;
                  default:
                     mask = 105;
                     break;
               }
               out[outPosition] = (char) (c ^ (outKey ^ mask));
               index++;
               // The seed is fixed at a nonzero value, so this exit is always taken and the inner
               // loop handles exactly one character per pass.
               if (seed != 0) {
                  break;
               }
               key = seed;
               target = buffer;
               position = seed;
            }
            state = 1;
            continue;
         }
         int currentLimit = limit;
         char[] currentBuffer = buffer;
         int currentSeed = seed;
         limit = currentLimit;
         if (currentLimit <= index) {
            String decoded = new String(buffer).intern();
            int finalLimit = limit;
            buttonText = decoded;
            break;
         }
         state = 0;
      }
   }

   /**
    * Each action event the button fires goes to dispatchAction along with the installer captured
    * here.
    */
   InstallPluginButton(PluginInstaller installer) {
      super(true);
      addActionListener(event -> dispatchAction(installer, event));
   }

   /**
    * Only the installer is forwarded, so every click behaves the same whatever the event carries.
    */
   private static final void dispatchAction(PluginInstaller installer, ActionEvent event) {
      PluginInstaller.install(installer);
   }

   /**
    * Overrides the InstallButton hook so the label always comes from MessageBundle for the stored
    * key, with the other three arguments fixed at null, 2 and null.
    */
   protected void setTextAndSize() {
      this.setText(MessageBundle.message(buttonText, null, 2, null));
   }
}
