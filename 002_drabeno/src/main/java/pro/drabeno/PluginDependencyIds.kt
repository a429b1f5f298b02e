/*
 * Returns the plugin ids of the dependencies listed in VfsPathUtil.pluginDescriptor() as a set.
 */
package pro.drabeno

object PluginDependencyIds : () -> Set<String> {
    override fun invoke(): Set<String> {
        
        return try {
            VfsPathUtil.pluginDescriptor().dependencies.map { it.pluginId.idString }.toSet()
        } catch (e: Exception) {
            
            // Any exception while reading the descriptor yields an empty set.
            emptySet()
        }
    }
}
