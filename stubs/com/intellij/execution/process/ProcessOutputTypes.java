// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

/** The kinds of text a process handler reports. */
public final class ProcessOutputTypes {
    public static final Key<?> STDOUT = ProcessOutputType.STDOUT;
    public static final Key<?> STDERR = Key.create("stderr");
    public static final Key<?> SYSTEM = Key.create("system");

    private ProcessOutputTypes() {
    }
}
