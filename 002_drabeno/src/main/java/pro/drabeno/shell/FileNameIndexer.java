/*
 * Indexes shell include references by the file name they point to. For each file,
 * calculateSubIndexer picks the registered FileIndexer extensions that accept it. map then merges
 * the references those indexers extract from the content and groups them under the last segment of
 * each reference's path.
 */
package pro.drabeno.shell;

import com.intellij.util.PathUtil;
import com.intellij.util.indexing.CompositeDataIndexer;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.IndexedFile;
import com.intellij.util.io.EnumeratorIntegerDescriptor;
import com.intellij.util.io.KeyDescriptor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class FileNameIndexer implements CompositeDataIndexer<String, List<? extends IncludeReference>, Set<? extends FileIndexer>, Integer> {

    FileNameIndexer() {
    }

    @Override
    public boolean requiresContentForSubIndexerEvaluation(IndexedFile unitFile) {
        // Picking indexers looks only at the file itself, so the platform need not load content to
        // choose them.
        return false;
    }

    @Override
    public Integer getSubIndexerVersion(Set<? extends FileIndexer> sourceIndexer) {
        // One fixed version serves every indexer set; changing it marks data indexed earlier as
        // outdated.
        return 704;
    }

    @Override
    public KeyDescriptor<Integer> getSubIndexerVersionDescriptor() {
        return EnumeratorIntegerDescriptor.INSTANCE;
    }

    @Override
    public Set<FileIndexer> calculateSubIndexer(IndexedFile unitFile) {
        List<FileIndexer> accepted = new ArrayList<>();
        for (FileIndexer indexer : FileIndexer.getExtensionPoint().getExtensionList()) {
            if (indexer.accepts(unitFile.getFile())) {
                accepted.add(indexer);
            }
        }
        Set<FileIndexer> indexers = CollectionsKt.toSet(accepted);
        // A file that no indexer accepts yields null, meaning no sub-indexer, instead of an empty
        // set.
        return !indexers.isEmpty() ? indexers : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, List<? extends IncludeReference>> map(FileContent inputData, Set<? extends FileIndexer> sourceIndexers) {
        List<IncludeReference> references = new ArrayList<>();
        for (FileIndexer indexer : sourceIndexers) {
            CollectionsKt.addAll(references, indexer.indexContent(inputData));
        }
        // group the references by the file name of their path
        Map<String, List<? extends IncludeReference>> grouped = new LinkedHashMap<>();
        for (IncludeReference reference : references) {
            // For example, paths lib/util.sh and bin/util.sh both land under util.sh, with groups
            // kept in the order their names first appear.
            String fileName = PathUtil.getFileName(reference.getFilePath());
            // The cast holds because each value placed in the map is an ArrayList created just
            // below.
            List<IncludeReference> group = (List<IncludeReference>) grouped.get(fileName);
            if (group == null) {
                group = new ArrayList<>();
                grouped.put(fileName, group);
            }
            group.add(reference);
        }
        return grouped;
    }
}
