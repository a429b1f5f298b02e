/*
 * Answers whether a numeric id is excluded for a project by merging the id sets that every
 * registered IdProvider extension reports for that project. The extension point name is unmasked
 * once by decode during class initialisation and never changes afterwards. Each query reads the
 * current extension list, so providers that are added or removed take effect on the next call.
 */
package pro.drabeno;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class ExtensionIdRegistry {

	static final ExtensionIdRegistry INSTANCE = new ExtensionIdRegistry();

	private static final ExtensionPointName<IdProvider> extensionPoint = ExtensionPointName.Companion.create(decode(""));

	private ExtensionIdRegistry() {
	}

	/**
	 * Returns true when no provider lists the id; the merged set is rebuilt on every call.
	 */
	public boolean isNotExcluded(final Project project, final long id) {
		return !collectIds(project).contains(id);
	}

	public Set<Long> collectIds(final Project project) {
		final List<IdProvider> providerList = extensionPoint.getExtensionList();
		// With no providers the result is empty, and with one the provider's own set is returned
		// as is. With more, the sets are merged into a LinkedHashSet, which drops duplicates and
		// keeps provider order.
		switch (providerList.size()) {
			case 0:
				return SetsKt.emptySet();
			case 1:
				return providerList.get(0).getIds(project);
			default:
				return CollectionsKt.flatMapTo(providerList, new LinkedHashSet<Long>(), (it) -> it.getIds(project));
		}
	}

	// Reverses the XOR masking of the stored string constant.
	private static String decode(final String masked) {
		final char[] chars = masked.toCharArray();
		int index = 0;
		while (index < chars.length) {
			final int mask;
			switch (index % 7) {
				case 0:
					mask = 62;
					break;
				case 1:
					mask = 88;
					break;
				case 2:
					mask = 14;
					break;
				case 3:
					mask = 20;
					break;
				case 4:
					mask = 101;
					break;
				case 5:
					mask = 80;
					break;
				default:
					mask = 103;
					break;
			}
			// Each char is XORed with 19 ^ mask, where the mask repeats in a seven-step cycle by
			// position; running the same XOR again restores the input.
			chars[index] = (char) (chars[index] ^ (19 ^ mask));
			index++;
		}
		return new String(chars).intern();
	}

}
