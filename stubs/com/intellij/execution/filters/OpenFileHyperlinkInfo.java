// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.filters;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** A console link to a line of a file (from 0). */
public class OpenFileHyperlinkInfo implements HyperlinkInfo {
    public OpenFileHyperlinkInfo(Project project, VirtualFile file, int line) {
    }
}
