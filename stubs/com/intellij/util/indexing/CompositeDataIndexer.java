// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.indexing;

import com.intellij.util.io.KeyDescriptor;

import java.util.Map;

/**
 * An indexer that first picks, for each file, the sub-indexer that indexes it, then maps the file's content with it;
 * a file with no sub-indexer gives nothing.
 */
public interface CompositeDataIndexer<K, V, SubIndexerType, SubIndexerVersion> extends DataIndexer<K, V, FileContent> {
    SubIndexerType calculateSubIndexer(IndexedFile file);

    SubIndexerVersion getSubIndexerVersion(SubIndexerType subIndexer);

    KeyDescriptor<SubIndexerVersion> getSubIndexerVersionDescriptor();

    boolean requiresContentForSubIndexerEvaluation(IndexedFile file);

    Map<K, V> map(FileContent inputData, SubIndexerType subIndexer);

    @Override
    default Map<K, V> map(FileContent inputData) {
        SubIndexerType subIndexer = calculateSubIndexer(inputData);
        return subIndexer == null ? Map.of() : map(inputData, subIndexer);
    }
}
