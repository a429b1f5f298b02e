/*
 * Gets the ScriptLibrary held by a master-details node's configurable; wrapNodeValue returns the
 * result of calling duplicate() on it.
 */
package pro.drabeno

import com.intellij.openapi.ui.MasterDetailsComponent

class ConfigurableNodes {
  fun wrapNode(node: MasterDetailsComponent.MyNode): ScriptLibrary = ScriptLibraryConfigurable.libraryOf(node.configurable as ScriptLibraryConfigurable)
  fun wrapNodeValue(node: MasterDetailsComponent.MyNode): ScriptLibrary = wrapNode(node).duplicate()
}
