/*
 * Holds two fixed name tables: a set common to all file types, and a map from the Bash and shell
 * script file type names to three-name sets. Both are filled once from strings decoded at class
 * load. matchMembership has three outcomes: TRUE if the element is in the set, FALSE if only the
 * fallback is, and null if neither is.
 */
package pro.drabeno.shell;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import pro.drabeno.BashFileType;
import pro.drabeno.ShellScriptFileType;

public final class NameSets {

	public static final Set getCommonNames() {
		return commonNames;
	}

	public static final Map getNamesByType() {
		return namesByType;
	}

	private static final Set<String> commonNames;
	private static final Map<String, Set<String>> namesByType;

	private static final <T> Boolean lookupMembership(Set<? extends T> set, T element, T fallback) {
		// For the set {a, b}, element a gives TRUE, element c with fallback b gives FALSE, and
		// element c with fallback d gives null; the element check wins when both are present.
		return set.contains(element) ? Boolean.TRUE : (set.contains(fallback) ? Boolean.FALSE : null);
	}

	public static final Boolean matchMembership(Set set, Object element, Object fallback) {
		return lookupMembership(set, element, fallback);
	}

	static {
		// Nine strings are decoded from two packed sources, and the sets built below pick them by
		// fixed index.
		String[] strings = new String[9];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		int segmentLength = 5;
		int position = -1;
		int key = 48;
		boolean secondPart = false;

		while (true) {
			position++;
			// The first segment's length is preset in segmentLength, and each later segment starts
			// one char after its length prefix.
			char[] chars = packed.substring(position, position + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 37;
						break;
					case 1:
						mask = 35;
						break;
					case 2:
						mask = 13;
						break;
					case 3:
						mask = 63;
						break;
					case 4:
						mask = 19;
						break;
					case 5:
						mask = 42;
						break;
					default:
						mask = 53;
						break;
				}
				// Each char is XORed with the pass key combined with a mask that cycles with the
				// index mod 7, so chars 0 and 7 of a segment share a mask.
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);

			strings[count++] = new String(chars).intern();
			position += segmentLength;
			// While packed text remains, the char at position gives the next segment's length, and
			// the increment at the top of the loop steps past that prefix.
			if (position < packedLength) {
				// each following segment is prefixed by its length
				segmentLength = packed.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}

			// The second pass switches to another source, with an initial length of 7 and a key of
			// 60, and secondPart ends the loop once that source is used up.
			packed = "";
			packedLength = "".length();
			segmentLength = 7;
			position = -1;
			key = 60;
			secondPart = true;
		}

		// commonNames takes entries 0, 7 and 1, and the per-type sets take 3, 6, 8 and 5, 2, 4, so
		// each of the nine decoded strings is used once.
		commonNames = SetsKt.setOf(new String[] {strings[0], strings[7], strings[1]});
		namesByType = MapsKt.mapOf(new Pair[] {
				TuplesKt.to(BashFileType.INSTANCE.getName(), SetsKt.setOf(new String[] {strings[3], strings[6], strings[8]})),
				TuplesKt.to(ShellScriptFileType.INSTANCE.getName(), SetsKt.setOf(new String[] {strings[5], strings[2], strings[4]}))
		});
	}
}
