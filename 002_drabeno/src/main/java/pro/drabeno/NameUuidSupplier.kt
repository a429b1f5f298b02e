/*
 * Yields a stable, name-based version 3 UUID string derived from the UTF-8 bytes of the plugin
 * host's identifier.
 */
package pro.drabeno

import java.util.UUID

internal class NameUuidSupplier : () -> String {
    override fun invoke(): String {
        val result: String = UUID.nameUUIDFromBytes(PluginHost.instance.identifier().toByteArray(Charsets.UTF_8)).toString()
        return result
    }
}
