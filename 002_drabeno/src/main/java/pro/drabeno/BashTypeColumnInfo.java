/*
 * Describes one table column that shows and edits the InterpreterShellType of each
 * BashRunConfiguration row. The value is read from and written to the row's public type field. The
 * renderer is picked from that value, and the editor is a combo box whose entries show an icon and
 * a description when the value offers them. getMaxStringValue and getAdditionalWidth together size
 * the column from the longest label plus scaled padding.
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

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import kotlin.collections.CollectionsKt;

import pro.drabeno.shell.BashRunConfiguration;
import pro.drabeno.shell.InterpreterShellType;

public final class BashTypeColumnInfo extends ColumnInfo<BashRunConfiguration, InterpreterShellType> {
    BashTypeColumnInfo(String name) {
        super(name);
    }

    @Override
    public InterpreterShellType valueOf(BashRunConfiguration bashRunConfiguration) {
        return bashRunConfiguration.type;
    }

    @Override
    public void setValue(BashRunConfiguration object, InterpreterShellType value) {
        InterpreterShellType type = object.type;
        if(type == value) return;

        // The write goes straight to the row's field, so the table edit changes the configuration
        // object itself.
        object.type = value;
    }

    @Override
    public TableCellRenderer getRenderer(BashRunConfiguration bashRunConfiguration) {
        InterpreterShellType type = bashRunConfiguration.type;
        // A row whose type is None gets TableCellColorPanel, and every other row gets
        // BashTableCellRenderer.
        if(type == InterpreterShellType.None) {
            return new TableCellColorPanel();
        }
        return new BashTableCellRenderer();
    }

    @Override
    public Class<?> getColumnClass() {
        return InterpreterShellType.class;
    }

    @Override
    public boolean isCellEditable(BashRunConfiguration bashRunConfiguration) {
        // Every row is editable, including rows whose type is None.
        return true;
    }

    @Override
    public TableCellEditor getEditor(BashRunConfiguration bashRunConfiguration) {
        // Each drop-down entry is drawn by renderLabel instead of the combo box's default text.
        ComboBoxTableCellEditor editor = new ComboBoxTableCellEditor();
        ((JComboBox) editor.getComponent()).setRenderer(SimpleListCellRenderer.create(BashTypeColumnInfo::renderLabel));
        return editor;
    }

    @Override
    public String getMaxStringValue() {
        InterpreterShellType[] types = InterpreterShellType.values();
        Collection<String> names = new ArrayList<>(types.length);
        for (InterpreterShellType type : types) {
            // Each type's label comes from v(), the same text that renderLabel shows for described
            // values.
            names.add(type.v());
        }
        // The candidates are each type's label in declaration order followed by one extra message
        // text, so that message also counts toward the column width.
        List<String> candidates = CollectionsKt.plus(names, Messages.messageDefault(extraLabel$0, null, 2, null));

        // The first of the longest labels wins
        Iterator<String> iterator = candidates.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        // The first candidate seeds the running maximum, and a single candidate is returned as it
        // is.
        String longest = iterator.next();
        if (!iterator.hasNext()) {
            return longest;
        }
        int maxLength = longest.length();
        do {
            String candidate = iterator.next();
            int length = candidate.length();
            // The strict comparison keeps the earlier label on a tie: given "zsh" then "csh", both
            // of length 3, "zsh" stays.
            if (maxLength < length) {
                longest = candidate;
                maxLength = length;
            }
        } while (iterator.hasNext());
        return longest;
    }

    @Override
    public int getAdditionalWidth() {
        // JBUI.scale makes the 20-pixel padding follow the UI scale, for example 40 at 200%.
        return JBUI.scale(20);
    }

    private static void renderLabel(JBLabel label, Object value, int index) {
        // Values that are not Iconable get no icon.
        Iconable iconable = value instanceof Iconable ? (Iconable) value : null;
        Icon icon = iconable != null ? iconable.getIcon(1) : null;

        label.setIcon(icon);
        Described described = value instanceof Described ? (Described) value : null;
        String text = described != null ? described.v() : null;
        // A value with no description, or whose description is null, shows its toString, and a
        // null value shows empty text.
        if (text == null) {
            text = value != null ? value.toString() : "";
        }
        label.setText(text);
    }

    private final static String extraLabel$0;

    static {
        // Decodes the message key when the class is loaded
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 7;
                    break;
                case 1:
                    mask = 17;
                    break;
                case 2:
                    mask = 37;
                    break;
                case 3:
                    mask = 46;
                    break;
                case 4:
                    mask = 53;
                    break;
                case 5:
                    mask = 9;
                    break;
                default:
                    mask = 120;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (104 ^ mask));
            index++;
        }
        extraLabel$0 = new String(chars).intern();
    }
}
