/*
 * Builds a file-based index in two steps, keyed by file name. First, for each file it picks the
 * registered FileIndexer extensions that accept it, using only the file's identity. Then it runs
 * those indexers on the file content, joins their IndexedElement results and groups them by the
 * last segment of each element's path. The singleton instance is tied to the REFERENCE_INDEX key.
 */
package pro.drabeno.shell;

import com.intellij.util.PathUtil;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.IndexedFile;
import com.intellij.util.io.EnumeratorIntegerDescriptor;
import com.intellij.util.io.KeyDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class FileGroupingIndexer extends FileBasedIndexer<String, List<? extends IndexedElement>, Set<? extends FileIndexer>, Integer> {

    public static final FileGroupingIndexer instance = new FileGroupingIndexer();

    private FileGroupingIndexer() {
        super(ShellIndexKeys.REFERENCE_INDEX);
    }

    @Override
    public boolean requiresContentForSubIndexerEvaluation(IndexedFile file) {
        // With false, the sub-indexer choice needs no file content, so each FileIndexer.accepts
        // must decide from the file alone.
        return false;
    }

    /**
     * The same version is reported for every sub-indexer set, so changing which indexers accept a
     * file never changes the stored version.
     */
    private static final Integer subIndexerVersion = 777;

    @Override
    public KeyDescriptor<Integer> getSubIndexerVersionDescriptor() {
        return EnumeratorIntegerDescriptor.INSTANCE;
    }

    @Override
    public Integer getSubIndexerVersion(Set<? extends FileIndexer> set) {
        return subIndexerVersion;
    }

    @Override
    public Set<FileIndexer> calculateSubIndexer(IndexedFile file) {
        // The extension list is read again on each call, so the result reflects the extensions
        // registered at that moment.
        Iterable extensions = FileIndexer.EXTENSION_HOLDER.getExtensionPointName().getExtensionList();

        Collection accepted = new ArrayList();

        Iterator iterator = extensions.iterator();

        while(iterator.hasNext()) {
            Object candidate = iterator.next();
            FileIndexer provider = (FileIndexer)candidate;
            if(provider.accepts(file.getFile())) {
                accepted.add(candidate);
            }
        }

        // Kotlin's toSet removes duplicates and keeps the order in which the extensions were
        // listed.
        Set<FileIndexer> set = CollectionsKt.toSet((List) accepted);

        // When no extension accepts the file, the result is null, not an empty set.
        return !set.isEmpty() ? set : null;
    }

    @Override
    public Map<String, List<IndexedElement>> groupByFileName(FileContent content, Set<? extends FileIndexer> subIndexer) {
        Iterable providers = subIndexer;
        Collection elements = new ArrayList();

        for (Object candidate : providers) {
            FileIndexer provider = (FileIndexer) candidate;
            // Output from all chosen indexers goes into one list, in the set's iteration order.
            CollectionsKt.addAll(elements, provider.indexContent(content));
        }

        Iterable collected = (List) elements;
        // LinkedHashMap keeps groups in the order their file names first appear.
        Map groups = new LinkedHashMap();

        for (Object item : collected) {
            IndexedElement e = (IndexedElement) item;
            // Only the last path segment is the key, so "a/run.sh" and "b/run.sh" both land in the
            // "run.sh" group.
            String fileName = PathUtil.getFileName(e.getPath());
            Object group = groups.get(fileName);
            if (group == null) {
                group = new ArrayList();
                groups.put(fileName, group);
            }

            Collection groupItems = (List) group;
            groupItems.add(item);
        }

        return groups;
    }
}
