/*
 * Singleton that decides whether an ID is allowed by gathering excluded IDs from every registered
 * ExcludedIdProvider extension. The extension point name is restored from a masked constant when
 * the class loads. Each isAllowed call collects the providers' sets again from scratch, so results
 * follow changes in the providers without any caching.
 */
package pro.drabeno;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class ExtensionIdFilter {

    static final ExtensionIdFilter INSTANCE = new ExtensionIdFilter();

    /**
     * Created once when the class initializes from the decoded name; the providers are read from
     * it on each call.
     */
    private static final ExtensionPointName<ExcludedIdProvider> EXTENSION_POINT = ExtensionPointName.create(decode(""));

    private ExtensionIdFilter() {
    }

    // Restores an XOR-masked string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        // Same cyclic seven-value mask as the other decoders, here XORed together with 22.
        do {
            int mask = switch (index % 7) {
                case 0 -> 61;
                case 1 -> 38;
                case 2 -> 32;
                case 3 -> 58;
                case 4 -> 106;
                case 5 -> 125;
                default -> 69;
            };
            chars[index] = (char) (chars[index] ^ (22 ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public final boolean isAllowed(Project project, long id) {
        // The primitive id is boxed to Long for the lookup, matching the set's element type.
        return !collectExcludedIds(project).contains(id);
    }

    public final Set<Long> collectExcludedIds(Project project) {
        List<ExcludedIdProvider> providers = EXTENSION_POINT.getExtensionList();
        // With no providers the result is an empty set, and with exactly one provider its set is
        // returned as is. With several providers the sets are merged, duplicates collapse, and
        // LinkedHashSet keeps the order in which IDs are first seen.
        return switch (providers.size()) {
            case 0 -> SetsKt.emptySet();
            case 1 -> providers.get(0).getExcludedIds(project);
            default -> {
                Set<Long> result = new LinkedHashSet<>();
                for (ExcludedIdProvider provider : providers) {
                    result.addAll(provider.getExcludedIds(project));
                }
                yield result;
            }
        };
    }
}
