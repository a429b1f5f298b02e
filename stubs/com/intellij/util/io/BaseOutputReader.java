// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.io;

/** Reads a process's output stream. */
public abstract class BaseOutputReader {
    /** How the output is read. */
    public static class Options {
    }
}
