// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide;

/** The IDE's own messages; this host has no texts for them, so each message is its key. */
public final class IdeBundle {
    private IdeBundle() {
    }

    public static String message(String key, Object... params) {
        return key;
    }
}
