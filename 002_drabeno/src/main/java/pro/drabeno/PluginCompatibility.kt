package pro.drabeno

import com.intellij.openapi.project.Project
import org.w3c.dom.Document
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Whether a plug-in that this plug-in's descriptor declares incompatible (`<incompatible-with>`) is loaded too: its
 * descriptor is among the `META-INF/plugin.xml` files on the class path.
 */
object PluginCompatibility {
    @JvmStatic
    fun hasIncompatiblePlugins(@Suppress("UNUSED_PARAMETER") project: Project): Boolean {
        val descriptors = PluginCompatibility::class.java.classLoader.getResources("META-INF/plugin.xml").toList()
            .map { url -> url.openStream().use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) } }
        val own = descriptors.firstOrNull { texts(it, "id") == listOf(PLUGIN_ID) } ?: return false
        val loaded = descriptors.flatMap { texts(it, "id") }
        return texts(own, "incompatible-with").any { it in loaded }
    }

    private const val PLUGIN_ID = "pro.drabeno.shell"

    private fun texts(document: Document, tag: String): List<String> =
        document.getElementsByTagName(tag).let { nodes -> (0 until nodes.length).map { nodes.item(it).textContent.trim() } }
}
