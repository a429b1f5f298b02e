/*
 * Registers a Bash entry for the new-project wizard, with its name, its position and the step it
 * contributes. A static block rebuilds the message key from an encoded literal before any instance
 * exists. Each constructor call resolves that key to the display name. Both step factories then
 * hand the wizard a BashProjectWizardStep built on the parent language step.
 */
package pro.drabeno;

import com.intellij.ide.util.projectWizard.WizardContext;
import com.intellij.ide.wizard.LanguageNewProjectWizard;
import com.intellij.ide.wizard.NewProjectWizardLanguageStep;
import com.intellij.ide.wizard.NewProjectWizardStep;

public final class BashNewProjectWizard implements LanguageNewProjectWizard {
   /**
    * Message key produced by the static decoding loop; only the constructor reads it.
    */
   private static final String nameKey;
   private final String displayName;
   private final int ordinal;

   static {
      // Decodes the constant in place, one char per pass.
      char[] data = "".toCharArray();
      int length = data.length;
      int index = 0;
      int limit = length;
      char[] buffer = data;
      // Fixed base of the per-char XOR mask: each char is XORed with key ^ salt, where the salt
      // depends on the char's position.
      int key = 39;
      int state;
      // State 1 checks whether every char is done and state 0 decodes the char at index; a literal
      // longer than one char starts with the check.
      if (length <= 1) {
         state = 0;
      } else {
         state = 1;
      }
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
               // The salt repeats every seven positions, so index 9 takes the same salt as index
               // 2.
               switch (index % 7) {
               case 0:
                  salt = 86;
                  break;
               case 1:
                  salt = 64;
                  break;
               case 2:
                  salt = 14;
                  break;
               case 3:
                  salt = 121;
                  break;
               case 4:
                  salt = 82;
                  break;
               case 5:
                  salt = 1;
                  break;
               default:
                  salt = 106;
                  break;
               }
               target[targetPosition] = (char) (c ^ (mixKey ^ salt));
               index++;
               // key is a nonzero constant, so the inner loop always leaves after one char and
               // control goes back to the bound check.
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
            // Interned, so this key is the same String instance as any other interned string with
            // equal content.
            nameKey = new String(buffer).intern();
            break;
         }
         state = 0;
      }
   }

   public BashNewProjectWizard() {
      // The name is looked up once here and cached; getName never reads the bundle again.
      this.displayName = PluginMessages.messageDefault(nameKey, null, 2, null);
      // Fixed ordinal that getOrdinal reports, placing this entry among the wizard's languages.
      this.ordinal = 300;
   }

   public String getName() {
      return this.displayName;
   }

   /**
    * Always enabled, whatever the wizard context.
    */
   public boolean isEnabled(WizardContext context) {
      return true;
   }

   public int getOrdinal() {
      return this.ordinal;
   }

   public NewProjectWizardStep createLanguageStep(NewProjectWizardLanguageStep parentStep) {
      return (NewProjectWizardStep) new BashProjectWizardStep((NewProjectWizardStep) parentStep);
   }

   @Override
   public NewProjectWizardStep createStep(NewProjectWizardLanguageStep parentStep) {
      // Both entry points build the same kind of step, so either wizard API path yields a
      // BashProjectWizardStep.
      return createLanguageStep(parentStep);
   }
}
