/*
 * Defines the table column that shows and edits the ExecutionMode stored in a
 * BashRunConfiguration's pathMapping field. Reads and writes go straight to that field. Display
 * uses BashTableCellRenderer, and editing uses a combo box whose entries are drawn by updateLabel.
 * The column width is taken from the longest text among every mode description and the header
 * message, plus a scaled margin.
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

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import kotlin.collections.CollectionsKt;

import pro.drabeno.shell.BashRunConfiguration;
import pro.drabeno.shell.ExecutionMode;

public final class PathMappingColumn extends ColumnInfo<BashRunConfiguration, ExecutionMode> {
  /**
   * Set only in the static initializer and used as a message key in getMaxStringValue.
   */
  private static final String columnName;

  @Override
  public ExecutionMode valueOf(BashRunConfiguration item) {
    return item.pathMapping;
  }

  @Override
  public void setValue(BashRunConfiguration item, ExecutionMode value) {
    // Writes the field only when the new mode is a different enum constant.
    if (item.pathMapping != value) {
      item.pathMapping = value;
    }
  }

  public Class<?> getColumnClass() {
    return ExecutionMode.class;
  }

  @Override
  public boolean isCellEditable(BashRunConfiguration item) {
    return true;
  }

  @Override
  public TableCellRenderer getRenderer(BashRunConfiguration item) {
    // A new renderer is created for each call, so no renderer state is shared between rows.
    return (TableCellRenderer) (new BashTableCellRenderer());
  }

  @Override
  public TableCellEditor getEditor(BashRunConfiguration item) {
    // Each combo entry gets its icon and text from updateLabel.
    ComboBoxTableCellEditor editor = new ComboBoxTableCellEditor();
    ((JComboBox) editor.getComponent()).setRenderer((ListCellRenderer) SimpleListCellRenderer.create(PathMappingColumn::updateLabel));
    return (TableCellEditor) editor;
  }

  /**
   * Returns the longest of every ExecutionMode description plus the header message. For example,
   * descriptions of 5 and 9 characters and a header of 7 give the 9-character description. The
   * comparison is strict, so on a tie the candidate that came first is kept.
   */
  public String getMaxStringValue() {
    ExecutionMode[] modes = ExecutionMode.values();
    Collection<String> names = new ArrayList<>(modes.length);
    for (ExecutionMode mode : modes) {
      names.add(mode.getDescription());
    }
    Iterable<String> candidates = CollectionsKt.plus(names,
                                                     MessageBundle.messageDefault(columnName));
    Iterator<String> iterator = candidates.iterator();
    if (!iterator.hasNext()) {
      return null;
    }
    String longest = iterator.next();
    if (!iterator.hasNext()) {
      return longest;
    }
    int maxLength = longest.length();
    do {
      String candidate = iterator.next();
      int candidateLength = candidate.length();
      if (maxLength < candidateLength) {
        longest = candidate;
        maxLength = candidateLength;
      }
    } while (iterator.hasNext());
    return longest;
  }

  public int getAdditionalWidth() {
    // JBUI.scale multiplies the 20-pixel margin by the UI scale, so the gap stays in proportion on
    // HiDPI screens.
    return JBUI.scale(20);
  }

  /**
   * Shows the icon of an Iconable item, or no icon otherwise. The text is the Described
   * description when it is non-null, otherwise toString(), and an empty string for a null item.
   */
  private static final void updateLabel(JBLabel label, Object item, int index) {
    Iconable iconable = item instanceof Iconable ? (Iconable) item : null;
    Icon icon = iconable != null ? iconable.getIcon(1) : null;
    label.setIcon(icon);
    Described described = item instanceof Described ? (Described) item : null;
    String text = described != null ? described.getDescription() : null;
    if (text == null) {
      text = item != null ? item.toString() : "";
    }

    label.setText(text);
  }

  PathMappingColumn(String columnName) {
    super(columnName);
  }

  static {
    char[] chars = ""
        .toCharArray();
    int length = chars.length;
    int index = 0;
    int limit = length;
    char[] buffer = chars;
    int key = 21;
    int checkDone;
    if (length <= 1) {
      checkDone = 0;
    } else {
      checkDone = 1;
    }
    while (true) {
      if (checkDone == 0) {
        int xorKey = key;
        char[] target = buffer;
        int position = index;
        while (true) {
          char[] out = target;
          int outIndex = position;
          int keyValue = xorKey;
          char original = target[position];
          int mask;
          switch (index % 7) {
            case 0:
              mask = 31;
              break;
            case 1:
              mask = 54;
              break;
            case 2:
              mask = 19;
              break;
            case 3:
              mask = 96;
              break;
            case 4:
              mask = 122;
              break;
            case 5:
              mask = 22;
              break;
            default:
              mask = 89;
              break;
          }
          out[outIndex] = (char) (original ^ (keyValue ^ mask));
          index++;
          if (key != 0) {
            break;
          }
          xorKey = key;
          target = buffer;
          position = key;
        }
        checkDone = 1;
        continue;
      }
      int currentLimit = limit;
      char[] bufferCopy = buffer;
      int keyCopy = key;
      limit = currentLimit;
      if (currentLimit <= index) {
        String decoded = new String(buffer).intern();
        int limitCopy = limit;
        // This is the only assignment of columnName, and it happens once the loop index has
        // reached the array length.
        columnName = decoded;
        break;
      }
      checkDone = 0;
    }
  }
}
