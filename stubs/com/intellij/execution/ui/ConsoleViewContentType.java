// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.ui;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.util.Key;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A kind of console text, shown with the attributes of its key; process output kinds are mapped to one. */
public class ConsoleViewContentType {
    public static final TextAttributesKey NORMAL_OUTPUT_KEY = TextAttributesKey.createTextAttributesKey("CONSOLE_NORMAL_OUTPUT");

    private static final Map<Key, ConsoleViewContentType> REGISTERED = new ConcurrentHashMap<>();

    private final String name;
    private final TextAttributesKey attributesKey;

    public ConsoleViewContentType(String name, TextAttributesKey attributesKey) {
        this.name = name;
        this.attributesKey = attributesKey;
    }

    /** The content type the console shows text of this output kind as. */
    public static void registerNewConsoleViewType(Key key, ConsoleViewContentType type) {
        REGISTERED.put(key, type);
    }

    @Override
    public String toString() {
        return name;
    }
}
