/*
 * Editable table column over ScriptPathHolder rows. It shows each stored system-independent path
 * as a display path relative to the panel's base path, and it converts edited text back the same
 * way. The editor is a local path cell editor whose chooser accepts a single Bash file or folder.
 * The chooser's title comes from a bundle message whose key the static initializer computes once.
 */
package pro.drabeno;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.LocalPathCellEditor;

import javax.swing.table.TableCellEditor;

import pro.drabeno.messages.BashProBundle;

public final class ScriptPathColumn extends ColumnInfo<ScriptPathHolder, String> {
   /**
    * Supplies the base path used by both conversions, in valueOf and in setValue.
    */
   final ScriptPathsPanel panel;
   /**
    * Bundle key for the chooser title. Only the static initializer assigns it.
    */
   private static final String chooserTitleKey;

   ScriptPathColumn(ScriptPathsPanel panel, String name) {
      super(name);
      this.panel = panel;
   }

   @Override
   public String valueOf(ScriptPathHolder object) {
      return PathUtils.INSTANCE.toDisplayPath(ScriptPathsPanel.getBasePath(this.panel), object.systemIndependentPath);
   }

   @Override
   public void setValue(ScriptPathHolder object, String value) {
      // A null edit, or a conversion that returns null, stores an empty string, so this method
      // never sets systemIndependentPath to null.
      String it = value != null?PathUtils.INSTANCE.toSystemIndependentPath(ScriptPathsPanel.getBasePath(this.panel), value):null;
      object.systemIndependentPath = it != null?it:"";
   }

   @Override
   public boolean isCellEditable(ScriptPathHolder object) {
      return true;
   }

   @Override
   public TableCellEditor getEditor(ScriptPathHolder object) {
      // A null row gets no editor.
      if(object == null) {
         return null;
      } else {
         // The chooser is limited to a single file or folder of the Bash file type, and its title
         // is the bundle text for chooserTitleKey.
         FileChooserDescriptor descriptor = FileChooserDescriptorFactory.createSingleFileOrFolderDescriptor((FileType)BashFileType.INSTANCE).withTitle(BashProBundle.message(chooserTitleKey, null, 2, null));
         return (TableCellEditor)(new LocalPathCellEditor()).fileChooserDescriptor(descriptor).normalizePath(true);
      }
   }

   static {
      // Builds chooserTitleKey from the literal's characters. Each character is XOR-ed in place
      // with a fixed key and a salt chosen by its index mod 7, and the resulting string is
      // interned.
      char[] chars = ""
            .toCharArray();
      int length = chars.length;
      int index = 0;
      int end = length;
      char[] buffer = chars;
      int key = 103;
      int state;
      // Input of length 0 or 1 starts directly in the transform state. Longer input starts in the
      // check state, which switches to state 0 while characters remain.
      if(length <= 1) {
         state = 0;
      } else {
         state = 1;
      }

      while(true) {
         if(state == 0) {
            int currentKey = key;
            char[] source = buffer;
            int position = index;

            while(true) {
               char[] target = source;
               int targetIndex = position;
               int mixKey = currentKey;
               char ch = source[position];
               int salt;
               // The salt cycles with a period of seven positions. For example, index 7 uses the
               // same salt as index 0.
               switch(index % 7) {
                  case 0:
                     salt = 126;
                     break;
                  case 1:
                     salt = 21;
                     break;
                  case 2:
                     salt = 88;
                     break;
                  case 3:
                     salt = 87;
                     break;
                  case 4:
                     salt = 81;
                     break;
                  case 5:
                     salt = 5;
                     break;
                  default:
                     salt = 100;
                     break;
               }

               target[targetIndex] = (char)(ch ^ (mixKey ^ salt));
               index++;
               // key is a nonzero constant, so each pass of the inner loop transforms exactly one
               // character and then returns to the check state.
               if(key != 0) {
                  break;
               }

               currentKey = key;
               source = buffer;
               position = key;
            }

            state = 1;
            continue;
         }

         int remaining = end;
         char[] unusedBuffer = buffer;
         int unusedKey = key;
         end = remaining;
         // Once index reaches end, every character has been transformed and the interned string is
         // stored.
         if(remaining <= index) {
            String decoded = new String(buffer).intern();
            int unusedEnd = end;
            chooserTitleKey = decoded;
            break;
         }

         state = 0;
      }
   }
}
