/*
 * Keeps settings as a map from each key to a list of its values, in insertion order. store appends
 * a value, save replaces a key's list with a single value, contains checks keys only, and getKeys
 * reads the list under a request's key, giving an empty list when the key is absent.
 */
package pro.drabeno

/** The settings store: each key with its values, in the order they were added. */
class ElementLookupObject : SettingsStore {
    private val values = LinkedHashMap<String, MutableList<String>>()

    override fun contains(storedValue: String): Boolean = values.containsKey(storedValue)

    override fun getKeys(request: CompletionRequest): Collection<String> = values[request.key].orEmpty()

    override fun store(key: String, name: String) {
        values.getOrPut(key) { mutableListOf() }.add(name)
    }

    override fun save(storedValue: String, substitution: String) {
        values[storedValue] = mutableListOf(substitution)
    }

    /**
     * For example, shell=[bash] and source-path=[a,b] give "shell=bash source-path=a
     * source-path=b".
     */
    override fun getName(kind: ResolveKind): String = values.entries.joinToString(" ") { (key, list) -> list.joinToString(" ") { "$key=$it" } }

    override fun render(template: String): String =
        values.entries.fold(template) { text, (key, list) -> text.replace("{$key}", list.joinToString(",")) }
}
