package pro.drabeno;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * A {@code VirtualFile} comparator that uses path strings to order the virtual files.
 */
public final class VirtualFilePathComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((VirtualFile) a).getPath(), ((VirtualFile) b).getPath());
    }
}
