// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution;

/** The kind of system a command runs on, by its file separator. */
public enum Platform {
    WINDOWS('\\'), UNIX('/');

    public final char fileSeparator;

    Platform(char fileSeparator) {
        this.fileSeparator = fileSeparator;
    }

    public static Platform current() {
        return java.io.File.separatorChar == '\\' ? WINDOWS : UNIX;
    }
}
