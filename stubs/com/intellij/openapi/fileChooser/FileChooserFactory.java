// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/** Creates file choosers: here a Swing file chooser of this machine's files, as the descriptor lets choose. */
public class FileChooserFactory {
    private static final FileChooserFactory INSTANCE = new FileChooserFactory();

    public static FileChooserFactory getInstance() {
        return INSTANCE;
    }

    public FileChooserDialog createFileChooser(FileChooserDescriptor descriptor, Project project, Component parent) {
        return (chooserProject, toSelect) -> {
            JFileChooser chooser = new JFileChooser();
            chooser.setDialogTitle(descriptor.getTitle());
            chooser.setFileSelectionMode(!descriptor.isChooseFolders() ? JFileChooser.FILES_ONLY
                    : descriptor.isChooseFiles() ? JFileChooser.FILES_AND_DIRECTORIES : JFileChooser.DIRECTORIES_ONLY);
            if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) return new VirtualFile[0];
            File chosen = chooser.getSelectedFile();
            VirtualFile file = LocalFileSystem.getInstance().refreshAndFindFileByPath(chosen.getAbsolutePath());
            return file == null ? new VirtualFile[0] : new VirtualFile[]{file};
        };
    }
}
