// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.fileChooser;

/** The usual file chooser descriptors. */
public final class FileChooserDescriptorFactory {
    private FileChooserDescriptorFactory() {
    }

    public static FileChooserDescriptor createSingleFileDescriptor() {
        return new FileChooserDescriptor(true, false, false, false, false, false);
    }

    /** One file of the type. */
    public static FileChooserDescriptor createSingleFileDescriptor(com.intellij.openapi.fileTypes.FileType fileType) {
        return createSingleFileDescriptor();
    }

    public static FileChooserDescriptor createSingleFolderDescriptor() {
        return new FileChooserDescriptor(false, true, false, false, false, false);
    }

    /** One file of the type or one folder. */
    public static FileChooserDescriptor createSingleFileOrFolderDescriptor(com.intellij.openapi.fileTypes.FileType fileType) {
        return new FileChooserDescriptor(true, true, false, false, false, false);
    }
}
