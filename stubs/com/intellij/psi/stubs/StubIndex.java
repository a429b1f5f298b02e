// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.stubs;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.tree.IStubFileElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The index of stub keys: for each key, the values its stub element types report from {@code indexStub}, and the files
 * they stand in. The host feeds it the project's files ({@link #indexFile}); a lookup gives the named elements of the
 * asked class in the files that hold the value.
 */
public class StubIndex {
    private static StubIndex instance;
    private static Application owner;
    private final Map<StubIndexKey<?, ?>, Map<Object, Set<PsiFile>>> occurrences = new HashMap<>();

    /** The index of the running application: one a host. */
    public static synchronized StubIndex getInstance() {
        if (owner != ApplicationManager.getApplication()) {
            owner = ApplicationManager.getApplication();
            instance = new StubIndex();
        }
        return instance;
    }

    /** Builds the file's stub tree and lets each stub's element type index it, in place of what it held before. */
    public void indexFile(PsiFile file) {
        for (Map<Object, Set<PsiFile>> values : occurrences.values()) {
            for (Set<PsiFile> files : values.values()) files.removeIf(old -> old.getViewProvider().getVirtualFile().equals(file.getViewProvider().getVirtualFile()));
        }
        if (!(file.getNode().getElementType() instanceof IStubFileElementType<?> type)) return;
        StubElement<?> root = type.getBuilder().buildStubTree(file);
        index(root, new IndexSink() {
            @Override
            public <Psi extends PsiElement, K> void occurrence(StubIndexKey<K, Psi> key, K value) {
                occurrences.computeIfAbsent(key, k -> new LinkedHashMap<>()).computeIfAbsent(value, v -> new LinkedHashSet<>()).add(file);
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void index(StubElement<?> stub, IndexSink sink) {
        for (StubElement<?> child : stub.getChildrenStubs()) {
            IStubElementType type = child.getStubType();
            if (type != null) type.indexStub(child, sink);
            index(child, sink);
        }
    }

    public <K> boolean processAllKeys(StubIndexKey<K, ?> key, Project project, Processor<? super K> processor) {
        for (Object value : occurrences.getOrDefault(key, Map.of()).keySet()) {
            @SuppressWarnings("unchecked") K k = (K) value;
            if (!processor.process(k)) return false;
        }
        return true;
    }

    public static <K, Psi extends PsiElement> Collection<Psi> getElements(StubIndexKey<K, ?> key, K value, Project project,
                                                                         GlobalSearchScope scope, Class<Psi> type) {
        List<Psi> found = new ArrayList<>();
        for (PsiFile file : getInstance().occurrences.getOrDefault(key, Map.of()).getOrDefault(value, Set.of())) {
            if (scope != null && file.getVirtualFile() != null && !scope.contains(file.getVirtualFile())) continue;
            for (Psi element : PsiTreeUtil.findChildrenOfType(file, type)) {
                if (element instanceof PsiNamedElement named && value.equals(named.getName())) found.add(element);
            }
        }
        return found;
    }
}
