// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

/** A kind of text a process prints. */
public class ProcessOutputType extends Key<Object> {
    public static final ProcessOutputType STDOUT = new ProcessOutputType("stdout");

    public ProcessOutputType(String name) {
        super(name);
    }
}
