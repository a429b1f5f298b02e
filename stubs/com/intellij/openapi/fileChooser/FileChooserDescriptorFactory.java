// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.fileChooser;

/** The usual file chooser descriptors. */
public final class FileChooserDescriptorFactory {
    private FileChooserDescriptorFactory() {
    }

    public static FileChooserDescriptor createSingleFileDescriptor() {
        return new FileChooserDescriptor(true, false, false, false, false, false);
    }
}
