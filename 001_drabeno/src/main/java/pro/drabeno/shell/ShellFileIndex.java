/*
 * Registers a content-based file index over Bash and shell-script files, keyed by string with
 * lists of IndexedElement as values. The indexer is FileGroupingIndexer, values are serialized by
 * ShellListExternalizer, and ShellInputFilter picks the files.
 */
package pro.drabeno.shell;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.FileBasedIndexExtension;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.ID;
import com.intellij.util.io.DataExternalizer;
import com.intellij.util.io.EnumeratorStringDescriptor;
import com.intellij.util.io.KeyDescriptor;

import java.util.List;

import pro.drabeno.BashFileType;
import pro.drabeno.ShellScriptFileType;

public final class ShellFileIndex extends FileBasedIndexExtension<String, List<? extends IndexedElement>> {

    @Override
    public ID<String, List<? extends IndexedElement>> getName() {
        // Raw casts bridge the generic types between the shared index ID and this extension's
        // declared value type.
        return (ID) ShellIndexKeys.REFERENCE_INDEX;
    }

    @Override
    public FileBasedIndex.InputFilter getInputFilter() {
        return new ShellInputFilter(new FileType[] { BashFileType.INSTANCE, ShellScriptFileType.INSTANCE });
    }

    public KeyDescriptor<String> getKeyDescriptor() {
        // Keys are written through the platform's string enumerator.
        return EnumeratorStringDescriptor.INSTANCE;
    }


    public DataExternalizer<List<? extends IndexedElement>> getValueExternalizer() {
        return (DataExternalizer) ShellListExternalizer.INSTANCE;
    }

    @Override
    public DataIndexer<String, List<? extends IndexedElement>, FileContent> getIndexer() {
        // The raw cast adapts the shared indexer instance to this extension's generic signature.
        return (DataIndexer) FileGroupingIndexer.instance;
    }

    @Override
    public boolean dependsOnFileContent() {
        return true;
    }

    @Override
    public int getVersion() {
        // The platform rebuilds stored data when this number changes, so any change to indexing or
        // the value format needs a new value.
        return 777;
    }
}
