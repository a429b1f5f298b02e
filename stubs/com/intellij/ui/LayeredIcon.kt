// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

/** Icons painted one over the other. */
class LayeredIcon(private vararg val layers: Icon) : Icon {
    override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) = layers.forEach { it.paintIcon(c, g, x, y) }

    override fun getIconWidth(): Int = layers.maxOfOrNull { it.iconWidth } ?: 0

    override fun getIconHeight(): Int = layers.maxOfOrNull { it.iconHeight } ?: 0

    companion object {
        fun layeredIcon(icons: Array<Icon>): LayeredIcon = LayeredIcon(*icons)
    }
}
