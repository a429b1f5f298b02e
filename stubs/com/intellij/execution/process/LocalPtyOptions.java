// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.process;

/** How a local process gets a pseudo-terminal. */
public final class LocalPtyOptions {
    public static final LocalPtyOptions DEFAULT = new LocalPtyOptions(false, false, -1, -1);
    public static final Companion Companion = new Companion();

    private final boolean consoleMode;
    private final boolean useWinConPty;
    private final int initialColumns;
    private final int initialRows;

    private LocalPtyOptions(boolean consoleMode, boolean useWinConPty, int initialColumns, int initialRows) {
        this.consoleMode = consoleMode;
        this.useWinConPty = useWinConPty;
        this.initialColumns = initialColumns;
        this.initialRows = initialRows;
    }

    /**
     * Unlike IntelliJ, which decides by operating system and settings, this stub always answers
     * false.
     */
    public boolean getUseWinConPty() {
        return useWinConPty;
    }

    public Builder builder() {
        return new Builder(this);
    }

    public static final class Companion {
        public boolean shouldUseWinConPty() {
            return false;
        }

        public LocalPtyOptions defaults() {
            return DEFAULT;
        }
    }

    public static final class Builder {
        private boolean consoleMode;
        private boolean useWinConPty;
        private int initialColumns;
        private int initialRows;

        private Builder(LocalPtyOptions options) {
            consoleMode = options.consoleMode;
            useWinConPty = options.useWinConPty;
            initialColumns = options.initialColumns;
            initialRows = options.initialRows;
        }

        public Builder consoleMode(boolean value) {
            consoleMode = value;
            return this;
        }

        public Builder useWinConPty(boolean value) {
            useWinConPty = value;
            return this;
        }

        public Builder initialColumns(int value) {
            initialColumns = value;
            return this;
        }

        public LocalPtyOptions build() {
            return new LocalPtyOptions(consoleMode, useWinConPty, initialColumns, initialRows);
        }
    }
}
