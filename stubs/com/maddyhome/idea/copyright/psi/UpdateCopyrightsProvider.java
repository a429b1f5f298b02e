// Stands in for the Copyright plug-in's class of the same name; only the members the plug-in and the host use.
package com.maddyhome.idea.copyright.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.maddyhome.idea.copyright.CopyrightProfile;

/** Makes the updater of one file type's files (the copyright.updater extension, keyed by file type). */
public abstract class UpdateCopyrightsProvider {
    public abstract UpdatePsiFileCopyright createInstance(Project project, Module module, VirtualFile file, FileType base, CopyrightProfile options);
}
