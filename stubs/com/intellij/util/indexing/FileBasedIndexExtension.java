// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.indexing;

/** A file-based index as a plug-in declares it (extension point `com.intellij.fileBasedIndex`). */
public abstract class FileBasedIndexExtension<K, V> {
    public abstract ID<K, V> getName();

    public abstract FileBasedIndex.InputFilter getInputFilter();

    public abstract DataIndexer<K, V, FileContent> getIndexer();

    public abstract boolean dependsOnFileContent();

    public abstract int getVersion();
}
