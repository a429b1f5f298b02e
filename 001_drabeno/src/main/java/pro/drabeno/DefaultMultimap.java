package pro.drabeno;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The {@link ShellSubstitution} that {@link MultimapFactory} makes: the values of each name in a list, names in order. */
public final class DefaultMultimap implements ShellSubstitution {
    private final Map<String, List<String>> values = new LinkedHashMap<>();

    @Override
    public void put(String key, String value) {
        values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }
}
