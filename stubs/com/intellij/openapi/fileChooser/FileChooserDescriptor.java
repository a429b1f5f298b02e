// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.fileChooser;

/** What a file chooser lets choose: files, folders, jars, several or one; and its title. */
public class FileChooserDescriptor {
    private final boolean chooseFiles;
    private final boolean chooseFolders;
    private String title = "";

    public FileChooserDescriptor(boolean chooseFiles, boolean chooseFolders, boolean chooseJars, boolean chooseJarsAsFiles,
                                 boolean chooseJarContents, boolean chooseMultiple) {
        this.chooseFiles = chooseFiles;
        this.chooseFolders = chooseFolders;
    }

    public boolean isChooseFiles() {
        return chooseFiles;
    }

    public boolean isChooseFolders() {
        return chooseFolders;
    }

    public String getTitle() {
        return title;
    }

    public FileChooserDescriptor withTitle(String title) {
        this.title = title;
        return this;
    }
}
