// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util;

import com.intellij.ui.IconManager;

import javax.swing.Icon;

/** The platform's shared icons, served by the icon manager. */
public interface PlatformIcons {
    /** The icon of a function. */
    Icon FUNCTION_ICON = IconManager.getInstance().getPlatformIcon(com.intellij.ui.PlatformIcons.Function);

    /** The icon of a parameter. */
    Icon PARAMETER_ICON = IconManager.getInstance().getPlatformIcon(com.intellij.ui.PlatformIcons.Parameter);
}
