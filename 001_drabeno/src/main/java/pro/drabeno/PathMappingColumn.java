/*
 * Table column that shows and edits the execution mode held in a run settings object's pathMapping
 * field. Cells render with ColoredValueRenderer and edit through a combo box whose entries show an
 * icon and a name when the value offers them. The column width is sized from the longest of all
 * execution mode names and a localized title, plus a scaled margin. The title's bundle key is
 * decoded when the class loads.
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
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import kotlin.collections.CollectionsKt;

import pro.drabeno.messages.BashProBundle;
import pro.drabeno.shell.ExecutionMode;
import pro.drabeno.shell.ShellRunSettings;

public final class PathMappingColumn extends ColumnInfo<ShellRunSettings, ExecutionMode> {

	private static final String titleKey;

	static {
		// the key is stored XOR-encoded and decoded once when the class is loaded
		final char[] chars = "".toCharArray();
		int index = 0;
		do {
			final int mask;
			// Masks repeat every seven characters by index, and each is XORed with a fixed
			// constant before being applied.
			switch (index % 7) {
				case 0: mask = 36; break;
				case 1: mask = 111; break;
				case 2: mask = 91; break;
				case 3: mask = 91; break;
				case 4: mask = 75; break;
				case 5: mask = 80; break;
				default: mask = 109; break;
			}
			chars[index] = (char) (chars[index] ^ (14 ^ mask));
			index++;
		} while (index < chars.length);
		titleKey = new String(chars).intern();
	}

	PathMappingColumn(String name) {
		super(name);
	}

	@Override
	public ExecutionMode valueOf(ShellRunSettings object) {
		return object.pathMapping;
	}

	@Override
	public void setValue(ShellRunSettings object, ExecutionMode value) {
		// Compared by reference, so assigning the same object again leaves the field untouched.
		if (object.pathMapping != value) object.pathMapping = value;
	}

	public Class<?> getColumnClass() {
		return ExecutionMode.class;
	}

	@Override
	public boolean isCellEditable(ShellRunSettings item) {
		return true;
	}

	@Override
	public TableCellRenderer getRenderer(ShellRunSettings item) {
		// Each call creates a fresh renderer.
		return new ColoredValueRenderer();
	}

	@Override
	public TableCellEditor getEditor(ShellRunSettings item) {
		final ComboBoxTableCellEditor editor = new ComboBoxTableCellEditor();
		((JComboBox)editor.getComponent()).setRenderer(SimpleListCellRenderer.create(PathMappingColumn::renderItem));
		return editor;
	}

	public String getMaxStringValue() {
		final List<String> list = new ArrayList<>();
		for (ExecutionMode mode : ExecutionMode.getEntries()) list.add(mode.getName());

		// The localized title is appended after the mode names, so it also counts toward the
		// width.
		final List<String> values = CollectionsKt.plus((Collection)list, BashProBundle.s(titleKey, null, 2, null));

		// the first of the longest values
		final Iterator<String> iterator = values.iterator();
		// The title is always appended, so the list has at least one element here.
		if (!iterator.hasNext()) return null;
		String longest = iterator.next();
		while (iterator.hasNext()) {
			final String value = iterator.next();
			// Strict less-than keeps the earlier value on ties. With lengths 5, 7 and 7, the first
			// length-7 value is returned.
			if (longest.length() < value.length()) longest = value;
		}
		return longest;
	}

	public int getAdditionalWidth() {
		// Twenty pixels, scaled for the display, are added beyond the longest value's width.
		return JBUI.scale(20);
	}

	private static final void renderItem(JBLabel it, Object value, int index) {
        // Iconable values show their icon, requested with flags 1. Any other value gets no icon.
        it.setIcon(value instanceof Iconable iconable ? iconable.getIcon(1) : null);

        String str = value instanceof ShellNamed shellNamed ? shellNamed.getName() : null;
        // A non-named value, or a null name, falls back to toString. A null value shows as an
        // empty string.
        if (str == null) str = value != null ? value.toString() : "";

        it.setText(str);
	}
}
