// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.ui;

/** Sizes scaled for the screen; this host scales by one. */
public final class JBUI {
    private JBUI() {
    }

    public static int scale(int size) {
        return size;
    }
}
