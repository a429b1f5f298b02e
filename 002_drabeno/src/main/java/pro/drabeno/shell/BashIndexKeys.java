/*
 * Holds the two stub index keys, created once in the static initializer from names decoded out of
 * a chunked string constant. Each name comes from one chunk, and a slot that stays empty falls
 * back to a name built from the class name and slot number.
 */
package pro.drabeno.shell;

import com.intellij.psi.stubs.StubIndexKey;

import pro.drabeno.ZshFunctionAlias;
import pro.drabeno.ShellNamedElement;

public final class BashIndexKeys {

	public static final BashIndexKeys INSTANCE;

	public static final StubIndexKey<String, ShellNamedElement> PRIMARY_KEY;
	public static final StubIndexKey<String, ZshFunctionAlias> SECONDARY_KEY;

	private BashIndexKeys() {
	}

	static {
		// There is one slot per index key: PRIMARY_KEY is built from slot 0 and SECONDARY_KEY from
		// slot 1.
		String[] keyStrings = new String[2];
		int keyCount = 0;

		final String value = "";

		final int n = value.length();
		int chunkLength = 16;
		// Starting at -1 lets the offset++ at the top of each pass land on the first chunk
		// character, so the first 16-char chunk spans indices 0 to 15.
		int offset = -1;

		// decodes the index key names, one length-prefixed chunk at a time
		while(offset + chunkLength < n) {
			offset++;
			char[] chars = value.substring(offset, offset + chunkLength).toCharArray();
			int length = chars.length;
			int pos = 0;
			int key = 46;

			do {
				int mask;
				switch(pos % 7) {
					case 0:
						mask = 60;
						break;
					case 1:
						mask = 3;
						break;
					case 2:
						mask = 74;
						break;
					case 3:
						mask = 44;
						break;
					case 4:
						mask = 35;
						break;
					case 5:
						mask = 63;
						break;
					default:
						mask = 106;
				}

				// Each character is XORed with the fixed key and with a mask that repeats every
				// seven positions.
				chars[pos] = (char) (chars[pos] ^ key ^ mask);
				++pos;
			} while(pos < length);

			String intern = (new String(chars)).intern();
			keyStrings[keyCount++] = intern;
			// After a chunk the offset points at the character holding the next chunk's length,
			// for example index 16, and the next pass starts at 17.
			if ((offset += chunkLength) < n) {
				chunkLength = value.charAt(offset);
				continue;
			}
			break;
		}

		for (int i = 0; i < keyStrings.length; i++) {
			if (keyStrings[i] == null) keyStrings[i] = "BashIndexKeys." + i; // the emptied literal: a name made from its slot
		}
		INSTANCE = new BashIndexKeys();
		PRIMARY_KEY = StubIndexKey.createIndexKey(keyStrings[0]);
		SECONDARY_KEY = StubIndexKey.createIndexKey(keyStrings[1]);
	}
}
