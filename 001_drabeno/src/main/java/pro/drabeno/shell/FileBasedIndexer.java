package pro.drabeno.shell;

import com.intellij.util.indexing.CompositeDataIndexer;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.ID;

import java.util.Map;

/** The indexer of a file-based index whose sub-indexers are the providers that accept a file: it groups what they find. */
public abstract class FileBasedIndexer<K, V, S, SV> implements CompositeDataIndexer<K, V, S, SV> {
    private final ID<K, ?> indexId;

    protected FileBasedIndexer(ID<K, ?> indexId) {
        this.indexId = indexId;
    }

    public abstract Map<K, ? extends V> groupByFileName(FileContent content, S subIndexer);

    @Override
    @SuppressWarnings("unchecked")
    public final Map<K, V> map(FileContent content, S subIndexer) {
        return (Map<K, V>) groupByFileName(content, subIndexer);
    }
}
