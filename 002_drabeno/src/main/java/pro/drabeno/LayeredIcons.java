/*
 * Builds a LayeredIcon that stacks the given icons, through the platform's companion factory.
 */
package pro.drabeno;

import com.intellij.ui.LayeredIcon;

import javax.swing.Icon;

public final class LayeredIcons {

    public static LayeredIcon createLayeredIcon(Icon[] icons) {
        return LayeredIcon.Companion.layeredIcon(icons);
    }
}
