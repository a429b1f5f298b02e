/*
 * Registers a content-based file index that maps string keys to lists of ShellDefinition values.
 * FileNameIndexer builds the values from Bash and shell-script files only, and
 * ShellListExternalizer stores them. The platform calls these overrides to build and persist the
 * index. The ID comes from BashIndexes, so every lookup must use that same ID.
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

import org.jetbrains.annotations.NotNull;

import pro.drabeno.BashFileType;
import pro.drabeno.ShellScriptFileType;

public final class ShellDefinitionIndex extends FileBasedIndexExtension<String, List<? extends ShellDefinition>> {

    @Override
    public @NotNull ID<String, List<ShellDefinition>> getName() {
        return BashIndexes.getReferenceIndex();
    }

    @Override
    public int getVersion() {
        // The platform discards and rebuilds stored data when this number changes, so raise it
        // whenever the indexer output or the externalizer format changes.
        return 704;
    }

    @Override
    public @NotNull KeyDescriptor<String> getKeyDescriptor() {
        return EnumeratorStringDescriptor.INSTANCE;
    }

    @Override
    public @NotNull FileBasedIndex.InputFilter getInputFilter() {
        return new BashFileTypeInputFilter(new FileType[]{BashFileType.INSTANCE, ShellScriptFileType.INSTANCE});
    }

    @Override
    public boolean dependsOnFileContent() {
        // Returning true makes the platform reindex a file whenever its text changes, not only
        // when it is renamed or moved.
        return true;
    }

    @Override
    public @NotNull DataExternalizer<List<@NotNull ShellDefinition>> getValueExternalizer() {
        return ShellListExternalizer.INSTANCE;
    }

    @Override
    public @NotNull DataIndexer<String, List<ShellDefinition>, FileContent> getIndexer() {
        return new FileNameIndexer();
    }
}
