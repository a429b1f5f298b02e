/*
 * Each call returns a NamedEntry with the stored label and a new empty list.
 */
package pro.drabeno.shell

@Suppress("UNUSED")
internal class NamedEntryFactory(private val label: String) : (String) -> NamedEntry {
    override fun invoke(name: String) = NamedEntry(label, mutableListOf())
}
