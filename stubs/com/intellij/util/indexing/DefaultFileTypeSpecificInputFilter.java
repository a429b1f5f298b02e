// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.indexing;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

/** An input filter that takes the files of the given types, each as {@link #acceptInput} decides. */
public class DefaultFileTypeSpecificInputFilter implements FileBasedIndex.InputFilter {
    final List<FileType> fileTypes;

    public DefaultFileTypeSpecificInputFilter(FileType... fileTypes) {
        this.fileTypes = List.of(fileTypes);
    }

    @Override
    public boolean acceptInput(VirtualFile file) {
        return true;
    }
}
