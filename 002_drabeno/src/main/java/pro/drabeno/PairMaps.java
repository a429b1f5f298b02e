/*
 * Builds SettingsStore maps from Kotlin pairs: each factory starts from an empty store made by
 * newMap and calls save once per key/value it receives, in argument order.
 */
package pro.drabeno;

import java.util.List;

import kotlin.Pair;

/**
 * Tiny factories for building string-keyed settings maps from pair literals.
 */
public final class PairMaps {

  public static final PairMaps INSTANCE = new PairMaps();

  private PairMaps() {
  }

  public static final SettingsStore newMap() {
    return new ElementLookupObject();
  }

  public static final SettingsStore of(Pair<String, String>... entries) {
    SettingsStore map = newMap();
    int length = entries.length;

    for(int i = 0; i < length; ++i) {
      Pair entry = entries[i];
      map.save((String) entry.getFirst(), (String) entry.getSecond());
    }

    return map;
  }

  /**
   * An instance method, reached through INSTANCE; ("k", ["a","b"]) makes two saves, k→a then k→b,
   * while an empty list saves nothing for its key.
   */
  public final SettingsStore ofLists(Pair<String, ? extends List<String>>... entries) {
    SettingsStore map = newMap();
    int length = entries.length;

    for(int i = 0; i < length; ++i) {
      Pair entry = entries[i];
      Iterable values = (Iterable) entry.getSecond();

      for (Object value : values) {
        String it = (String) value;
        map.save((String) entry.getFirst(), it);
      }
    }

    return map;
  }
}
