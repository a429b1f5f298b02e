/*
 * Key-based store for completion settings. Each request-taking default method takes
 * request.getKey() and delegates to its string-keyed counterpart: contains, store or save.
 * Implementers therefore supply only those, plus getKeys, getName and render.
 */
package pro.drabeno;

import java.util.Collection;

public interface SettingsStore {
  boolean contains(String storedValue);

  default boolean isEnabledFor(CompletionRequest request) {
    return contains(request.getKey());
  }

  Collection<String> getKeys(CompletionRequest request);

  void store(String key, String name);

  default void putValue(CompletionRequest request, String name) {
    store(request.getKey(), name);
  }

  void save(String storedValue, String substitution);

  default void saveFor(CompletionRequest request, String substitution) {
    save(request.getKey(), substitution);
  }

  String getName(ResolveKind kind);

  String render(String template);
}
