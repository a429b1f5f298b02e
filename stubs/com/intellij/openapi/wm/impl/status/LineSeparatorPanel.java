// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.wm.impl.status;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.StatusBarWidget;

/** The status bar widget that shows the line separator of the selected file. */
public abstract class LineSeparatorPanel implements StatusBarWidget {
    public abstract void selectionChanged(VirtualFile file);
}
