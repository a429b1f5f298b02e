/*
 * Supplies navigation presentation for a function element. The shown text is the function's name
 * followed by a suffix decoded when the class loads. The location is the containing file's name,
 * and the icon comes from the element itself.
 */
package pro.drabeno;

import com.intellij.navigation.ItemPresentation;

import javax.swing.Icon;

public final class FilePresentation implements ItemPresentation {

	private static final String suffix;

	static {
		// the suffix is stored XOR-encoded and decoded once when the class is loaded
		final char[] chars = "".toCharArray();
		int index = 0;
		while (index < chars.length) {
			final int mask;
			// The mask repeats every seven positions and is picked by the index modulo 7. It is
			// XORed with a fixed constant before being applied to each character.
			switch (index % 7) {
				case 0: mask = 16; break;
				case 1: mask = 37; break;
				case 2: mask = 63; break;
				case 3: mask = 109; break;
				case 4: mask = 23; break;
				case 5: mask = 21; break;
				default: mask = 34; break;
			}
			chars[index] = (char) (chars[index] ^ (36 ^ mask));
			index++;
		}
		suffix = new String(chars).intern();
	}

	final AbstractFunctionElement owner;

	FilePresentation(AbstractFunctionElement owner) {
		this.owner = owner;
	}

	public String getPresentableText() {
		return owner.getName() + suffix;
	}

	public String getLocationString() {
		return owner.getContainingFile().getName();
	}

	public Icon getIcon(boolean open) {
		// Passes no icon flags to the element.
		return owner.getElementIcon(0);
	}

}
