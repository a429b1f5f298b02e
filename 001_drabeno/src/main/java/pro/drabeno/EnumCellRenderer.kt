/*
 * Swing list renderer that shows a ShellNamed value by its name and passes any other value, null
 * included, unchanged to the default rendering.
 */
package pro.drabeno

import java.awt.Component
import javax.swing.DefaultListCellRenderer
import javax.swing.JList

/** Shows a choice by its name. */
class EnumCellRenderer : DefaultListCellRenderer() {
    override fun getListCellRendererComponent(list: JList<*>?, value: Any?, index: Int, selected: Boolean, focused: Boolean): Component =
        super.getListCellRendererComponent(list, (value as? ShellNamed)?.name ?: value, index, selected, focused)
}
