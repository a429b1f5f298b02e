// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.impl.source.tree.injected;

import com.intellij.psi.FileViewProvider;

/** The view provider of a file injected into hosts. */
public interface InjectedFileViewProvider extends FileViewProvider {
    /** The places of the file in its hosts. */
    Place getShreds();
}
