/*
 * Editable table column that shows and sets the ShellParameterType of each ShellRunSettings row.
 * Rows of type None get an EmptyTypeCellRenderer, and every other row gets a ColoredValueRenderer.
 * Editing uses a combo box whose items show an icon and a display name. The column width comes
 * from the longest string among all type display names plus one bundle message, with a scaled
 * extra margin. The key for that message is computed once by the static initializer.
 */
package pro.drabeno;

import com.intellij.openapi.util.Iconable;
import com.intellij.ui.SimpleListCellRenderer;
import com.intellij.ui.components.JBLabel;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.table.ComboBoxTableCellEditor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import kotlin.collections.CollectionsKt;

import pro.drabeno.messages.BashProBundle;
import pro.drabeno.shell.ShellParameterType;
import pro.drabeno.shell.ShellRunSettings;

public final class ShellTypeColumn extends ColumnInfo<ShellRunSettings, ShellParameterType> {
   /**
    * Bundle key for the extra message that takes part in the width calculation. Only the static
    * block assigns it.
    */
   private static final String messageKey;

   ShellTypeColumn(String header) {
      super(header);
   }

   @Override
   public ShellParameterType valueOf(ShellRunSettings item) {
      return item.type;
   }

   @Override
   public void setValue(ShellRunSettings configuration, ShellParameterType value) {
      // Assigns only when the value differs, so setting the current type again leaves the field
      // untouched.
      if(configuration.type != value) {
         configuration.type = value;
      }

   }

   @Override
   public TableCellRenderer getRenderer(ShellRunSettings object) {
      // The renderer is chosen per row from the row's current type, so changing the type to or
      // from None switches the renderer.
      return (TableCellRenderer)(object.type == ShellParameterType.None?new EmptyTypeCellRenderer():new ColoredValueRenderer());
   }

   public Class<?> getColumnClass() {
      return ShellParameterType.class;
   }

   @Override
   public boolean isCellEditable(ShellRunSettings object) {
      return true;
   }

   @Override
   public TableCellEditor getEditor(ShellRunSettings object) {
      ComboBoxTableCellEditor editor = new ComboBoxTableCellEditor();
      ((JComboBox)editor.getComponent()).setRenderer((ListCellRenderer)SimpleListCellRenderer.create(ShellTypeColumn::renderTypeLabel));
      return (TableCellEditor)editor;
   }

   /**
    * Returns the longest string among every type display name and the bundle message. Only a
    * strictly longer string replaces the current one, so on a tie the earliest candidate wins. For
    * example, lengths 4, 7, 7 give the first string of length 7.
    */
   public String getMaxStringValue() {
      Iterable types = (Iterable)ShellParameterType.getEntries();
      // The list's capacity is the size of types when it is a collection, and 10 otherwise.
      Collection labels = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10)));

      for(ShellParameterType type : (Iterable<ShellParameterType>)types) {
         labels.add(type.getDisplayName());
      }

      // The bundle message is appended after the type names, so it wins only when it is strictly
      // longer than all of them.
      Iterable candidates = (Iterable)CollectionsKt.plus((Collection)((List)labels), BashProBundle.message(messageKey, null, 2, null));
      Iterator iterator = candidates.iterator();
      Object longest;
      // The appended message means candidates always holds at least one element, so the null
      // branch is not reached here.
      if(!iterator.hasNext()) {
         longest = null;
      } else {
         Object current = iterator.next();
         if(!iterator.hasNext()) {
            longest = current;
         } else {
            int maxLength = ((String)current).length();

            do {
               Object next = iterator.next();
               int length = ((String)next).length();
               if(maxLength < length) {
                  current = next;
                  maxLength = length;
               }
            } while(iterator.hasNext());

            longest = current;
         }
      }

      return (String)longest;
   }

   public int getAdditionalWidth() {
      // JBUI.scale converts 20 to pixels for the current UI scale, giving a margin added to the
      // width of getMaxStringValue.
      return JBUI.scale(20);
   }

   /**
    * Takes the icon from Iconable values through getIcon(1) and the text from
    * ShellNamed.getDisplayName. It falls back to toString when there is no display name, and to
    * empty text for null.
    */
   private static final void renderTypeLabel(JBLabel label, Object value, int index) {
      Iconable iconable = value instanceof Iconable?(Iconable)value:null;
      label.setIcon(iconable != null?iconable.getIcon(1):null);
      ShellNamed named = value instanceof ShellNamed?(ShellNamed)value:null;
      String text;
      if(named == null || (text = named.getDisplayName()) == null) {
         text = value != null?value.toString():"";
      }

      label.setText(text);
   }

   static {
      // Builds messageKey from the literal's characters. Each character is XOR-ed in place with a
      // fixed key and a salt chosen by its index mod 7, and the result is then interned.
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int end = length;
      char[] buffer = chars;
      int key = 127;
      int state;
      // Input of length 0 or 1 starts in the transform state. Longer input starts in the check
      // state, which loops back to state 0 while index is below end.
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
               switch(index % 7) {
                  case 0:
                     salt = 22;
                     break;
                  case 1:
                     salt = 60;
                     break;
                  case 2:
                     salt = 36;
                     break;
                  case 3:
                     salt = 49;
                     break;
                  case 4:
                     salt = 112;
                     break;
                  case 5:
                     salt = 65;
                     break;
                  default:
                     salt = 2;
                     break;
               }

               target[targetIndex] = (char)(ch ^ (mixKey ^ salt));
               index++;
               // key is a nonzero constant, so each pass transforms one character and returns to
               // the check state.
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
         // When index reaches end, every character has been transformed and the interned string is
         // stored in messageKey.
         if(remaining <= index) {
            String decoded = new String(buffer).intern();
            int unusedEnd = end;
            messageKey = decoded;
            break;
         }

         state = 0;
      }
   }
}
