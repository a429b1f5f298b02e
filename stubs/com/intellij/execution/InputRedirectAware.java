// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution;

/** A run configuration whose standard input can come from a file. */
public interface InputRedirectAware {
    /** Whether standard input comes from a file, and which. */
    interface InputRedirectOptions {
        boolean isRedirectInput();

        void setRedirectInput(boolean value);

        String getRedirectInputPath();

        void setRedirectInputPath(String value);
    }
}
