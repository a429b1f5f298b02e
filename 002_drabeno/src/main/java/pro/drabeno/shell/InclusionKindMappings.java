/*
 * Builds a table from InclusionKind ordinals to switch case numbers 1 to 4.
 */
package pro.drabeno.shell;

public final class InclusionKindMappings {

	// maps InclusionKind ordinals to switch case indexes
	public static final int[] SWITCH_MAP;

	static {
		// Unassigned slots stay 0. Each store is guarded by NoSuchFieldError, so a constant
		// missing at runtime leaves its slot 0 instead of failing class loading; Included, for
		// example, maps to 2.
		int[] mapping = new int[InclusionKind.values().length];
		try {
			mapping[InclusionKind.Includer.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[InclusionKind.Included.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[InclusionKind.UserLibrary.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			mapping[InclusionKind.Library.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		SWITCH_MAP = mapping;
	}
}
