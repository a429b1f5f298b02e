/*
 * Singleton factory that builds DefaultMultimap instances, either empty or filled from key-value
 * pairs.
 */
package pro.drabeno;

import java.util.List;

import kotlin.Pair;

public final class MultimapFactory {

    public static final MultimapFactory INSTANCE = new MultimapFactory();

    private MultimapFactory() {
    }

    public final ShellSubstitution newMultimap() {
        return new DefaultMultimap();
    }

    public final ShellSubstitution fromPairs(Pair<String, String>... keyValuePairs) {
        var multimap = newMultimap();

        // Pairs are put in argument order. How a repeated key is stored is left to the multimap's
        // put.
        for (Pair<String, String> pair : keyValuePairs) {
            multimap.put(pair.getFirst(), pair.getSecond());
        }

        return multimap;
    }

    public final ShellSubstitution fromListPairs(Pair<String, ? extends List<String>>... keyValuesLists) {
        var multimap = newMultimap();

        for (Pair<String, ? extends List<String>> pair : keyValuesLists) {
            // Each list element becomes its own put call. For example, ("a", [x, y]) makes two
            // puts under "a", and an empty list makes none.
            for (String value : pair.getSecond()) {
                multimap.put(pair.getFirst(), value);
            }
        }

        return multimap;
    }
}
