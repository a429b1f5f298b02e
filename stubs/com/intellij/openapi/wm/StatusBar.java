// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.wm;

/** The bar at the bottom of a window, holding widgets by id. */
public interface StatusBar {
    StatusBarWidget getWidget(String id);
}
