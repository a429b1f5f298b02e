/*
 * Editable Boolean table column bound to a run configuration's showInMenu field, with setValue
 * delegating to setShowInMenu. The width comes from a localized title whose bundle key is decoded
 * when the class loads, plus a scaled margin.
 */
package pro.drabeno;

import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.JBUI;

import pro.drabeno.messages.BashProBundle;
import pro.drabeno.shell.BashRunConfiguration;

public final class ShowInMenuColumn extends ColumnInfo<BashRunConfiguration, Boolean> {

	private static final String titleKey;

	static {
		// the key is stored XOR-encoded and decoded once when the class is loaded
		final char[] chars = "".toCharArray();
		int index = 0;
		while (index < chars.length) {
			final int mask;
			// Masks cycle every seven positions by index and are XORed with a fixed constant
			// before being applied.
			switch (index % 7) {
				case 0: mask = 44; break;
				case 1: mask = 14; break;
				case 2: mask = 78; break;
				case 3: mask = 36; break;
				case 4: mask = 41; break;
				case 5: mask = 1; break;
				default: mask = 25; break;
			}
			chars[index] = (char) (chars[index] ^ (109 ^ mask));
			index++;
		}
		titleKey = new String(chars).intern();
	}

	ShowInMenuColumn(String columnName) {
		super(columnName);
	}

	public Class<?> getColumnClass() {
		return Boolean.class;
	}

	@Override
	public boolean isCellEditable(BashRunConfiguration variable) {
		return true;
	}

	@Override
	public Boolean valueOf(BashRunConfiguration settings) {
		return settings.showInMenu;
	}

	public void setShowInMenu(BashRunConfiguration settings, boolean value) {
		settings.showInMenu = value;
	}

	public int getAdditionalWidth() {
		return JBUI.scale(20);
	}

	public String getMaxStringValue() {
		// The title text, not the true or false values, sets the column's width.
		return BashProBundle.message(titleKey, null, 2, null);
	}

	@Override
	public void setValue(BashRunConfiguration item, Boolean value) {
		// The Boolean is unboxed here, so a null value throws NullPointerException.
		setShowInMenu(item, value);
	}

}
