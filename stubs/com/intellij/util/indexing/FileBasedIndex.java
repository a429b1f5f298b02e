// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.indexing;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The file-based indexes: for each file, the keys and values that each registered index extension
 * (`com.intellij.fileBasedIndex`) maps its content to, where the extension's input filter takes the file. The host
 * feeds it the project's files ({@link #indexFile}); a file asked for that was not fed is indexed when asked.
 */
public class FileBasedIndex {
    private static final ExtensionPointName<FileBasedIndexExtension<?, ?>> EXTENSIONS = ExtensionPointName.create("com.intellij.fileBasedIndex");
    private static FileBasedIndex instance;
    private static Application owner;
    private final Map<VirtualFile, Indexed> data = new LinkedHashMap<>();

    /** What a file's content was indexed to, and the PSI file and its modification stamp it was read from. */
    private record Indexed(PsiFile psi, long stamp, Map<ID<?, ?>, Map<?, ?>> indexes) {
        boolean isStale() {
            return psi.isValid() && psi.getModificationStamp() != stamp;
        }
    }

    /** Whether a file goes into an index. */
    public interface InputFilter {
        boolean acceptInput(VirtualFile file);
    }

    /** Takes the value that one file holds under a key; false stops the walk. */
    public interface ValueProcessor<V> {
        boolean process(VirtualFile file, V value);
    }

    /** The indexes of the running application: one a host. */
    public static synchronized FileBasedIndex getInstance() {
        if (owner != ApplicationManager.getApplication()) {
            owner = ApplicationManager.getApplication();
            instance = new FileBasedIndex();
        }
        return instance;
    }

    /** Indexes the file's current content with every registered index, in place of what it held before. */
    public void indexFile(PsiFile file) {
        index(file);
    }

    private Indexed index(PsiFile file) {
        VirtualFile virtualFile = file.getViewProvider().getVirtualFile();
        Map<ID<?, ?>, Map<?, ?>> indexes = new HashMap<>();
        ApplicationManager.getApplication().runReadAction(() -> {
            for (FileBasedIndexExtension<?, ?> extension : extensions()) {
                FileBasedIndex.InputFilter filter = extension.getInputFilter();
                if (filter instanceof DefaultFileTypeSpecificInputFilter typed && !typed.fileTypes.contains(virtualFile.getFileType())) continue;
                if (!filter.acceptInput(virtualFile)) continue;
                indexes.put(extension.getName(), extension.getIndexer().map(content(file, virtualFile)));
            }
        });
        Indexed indexed = new Indexed(file, file.getModificationStamp(), indexes);
        data.put(virtualFile, indexed);
        return indexed;
    }

    /** The file's index data, indexed again where its PSI changed since, as the host does for a changed document. */
    private Indexed current(VirtualFile file, Indexed indexed) {
        return indexed.isStale() ? index(indexed.psi()) : indexed;
    }

    private static List<FileBasedIndexExtension<?, ?>> extensions() {
        return ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(EXTENSIONS) ? EXTENSIONS.getExtensionList() : List.of();
    }

    /** The file's content, with the project's PSI of it, as the indexers read it. */
    private static FileContent content(PsiFile file, VirtualFile virtualFile) {
        FileContent content = FileContentImpl.createByText(virtualFile, file.getText(), file.getProject());
        content.putUserData(IndexingDataKeys.PSI_FILE, file);
        return content;
    }

    @SuppressWarnings("unchecked")
    public <K, V> Map<K, V> getFileData(ID<K, V> id, VirtualFile file, Project project) {
        Indexed indexed = data.get(file);
        if (indexed == null) {
            PsiFile psi = PsiManager.getInstance(project).findFile(file);
            if (psi == null) return Map.of();
            indexed = index(psi);
        }
        return (Map<K, V>) current(file, indexed).indexes().getOrDefault(id, Map.of());
    }

    /** Hands each value of the key in the indexed files of the scope (or in the one file given) to the processor. */
    @SuppressWarnings("unchecked")
    public <K, V> boolean processValues(ID<K, V> id, K dataKey, VirtualFile inFile, ValueProcessor<? super V> processor, GlobalSearchScope filter) {
        for (Map.Entry<VirtualFile, Indexed> entry : new ArrayList<>(data.entrySet())) {
            VirtualFile file = entry.getKey();
            if (inFile != null && !inFile.equals(file) || filter != null && !filter.contains(file) || !file.isValid()) continue;
            Map<K, V> values = (Map<K, V>) current(file, entry.getValue()).indexes().get(id);
            if (values != null && values.containsKey(dataKey) && !processor.process(file, values.get(dataKey))) return false;
        }
        return true;
    }
}
