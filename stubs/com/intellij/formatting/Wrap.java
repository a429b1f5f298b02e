// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting;

/** Whether a block goes on a new line: always, or only when it would pass the right margin. */
public final class Wrap {
    private final WrapType type;

    private Wrap(WrapType type) {
        this.type = type;
    }

    public static Wrap createWrap(WrapType type, boolean wrapFirstElement) {
        return new Wrap(type);
    }

    public WrapType getType() {
        return type;
    }
}
