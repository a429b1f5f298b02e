/*
 * Tracks a selection of virtual files. Every added entry goes into one set, and directories added
 * recursively also go into a second set. Membership checks look at the direct set, then at a
 * file's parent, then walk up the ancestors looking for a recursive directory. Listing collapses
 * nested recursive roots and expands the rest depth-first. It adds the children of selected
 * entries that pass a root filter, adds the other selected entries, then filters and sorts
 * everything by path.
 */
package pro.drabeno;

import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSet;
import com.intellij.util.containers.TreeTraversal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Selection of files and directories.
 *
 * <p>Holds directly selected files/directories together with directories selected recursively.
 * A recursively selected directory also covers all of its descendants.
 */
public final class VirtualFileSelection {

    /**
     * Holds every added entry, recursive or not, so it also contains each entry of the directory
     * set.
     */
    private final VirtualFileSet files;

    /**
     * Holds only directories added with includeRecursively; in contains these cover all of their
     * descendants.
     */
    private final VirtualFileSet directories;


    public VirtualFileSelection() {
        files = VfsUtilCore.createCompactVirtualFileSet();
        directories = VfsUtilCore.createCompactVirtualFileSet();
    }


    public boolean hasNoFiles() {
        return files.isEmpty();
    }


    public void addFile(VirtualFile file, boolean includeRecursively) {
        files.add(file);
        // A plain file added recursively goes only into the file set, since it has no descendants
        // to cover.
        if (includeRecursively && file.isDirectory()) {
            directories.add(file);
        }
    }


    public boolean contains(VirtualFile file) {
        // Invalid files are never reported as selected, even if they were added.
        if (!file.isValid()) {
            return false;
        }
        if (files.contains(file)) {
            return true;
        }
        // A non-directory whose parent is a selected entry counts, so a directly selected
        // directory covers its immediate children but not deeper ones.
        if (!file.isDirectory() && files.contains(file.getParent())) {
            return true;
        }
        // The ancestor walk is skipped when nothing was added recursively.
        if (directories.isEmpty()) {
            return false;
        }

        VirtualFile parent = file.getParent();
        // Example: with /a added recursively, /a/b/c.txt fails both earlier checks, then the walk
        // tests /a/b and finds /a; the walk also stops at the first invalid ancestor.
        while (parent != null && parent.isValid()) {
            if (directories.contains(parent)) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }


    public Sequence<VirtualFile> fileSequence() {
        return CollectionsKt.asSequence(files);
    }


    /**
     * Returns the selected files, sorted.
     *
     * <p>Recursively selected directories are traversed recursively, directly selected directories
     * contribute their children. Nested selected roots are collapsed: files reachable from a parent
     * directory are never duplicated by a child root.
     *
     * @param contentRootFilter predicate applied to the collected files
     * @return selected files in sorted order
     */
    public Sequence<VirtualFile> findFiles(Function1<? super VirtualFile, Boolean> contentRootFilter) {
        VirtualFileSet relevantRoots = VfsUtilCore.createCompactVirtualFileSet();
        // A directory is kept as a root only when neither it nor any ancestor is already kept, so
        // a repeat or a root reached after its ancestor is skipped; entries that are no longer
        // directories are dropped.
        for (VirtualFile directory : CollectionsKt.sortedWith(directories, new FileOrderComparator<>())) {
            if (directory.isDirectory() && !hasAncestorIn(directory, relevantRoots)) {
                relevantRoots.add(directory);
            }
        }

        // These are selected entries outside the kept roots that pass the root filter; only their
        // children are listed, further down.
        VirtualFileSet selectedRelevantFiles = selectFiles(files, relevantRoots, RootFilters.INSTANCE);
        // These are the remaining selected entries that lie under neither a kept root nor an entry
        // picked above, checked with the content-root predicate.
        VirtualFileSet selectedIgnoredFiles = selectFiles(
                files,
                SetsKt.plus(relevantRoots, selectedRelevantFiles),
                new NonDirectoryPredicate(contentRootFilter)
        );

        Sequence<VirtualFile> relevantFiles;
        // With no roots there is nothing to traverse, so an empty sequence stands in.
        if (relevantRoots.isEmpty()) {
            relevantFiles = SequencesKt.emptySequence();
        } else {
            relevantFiles = CollectionsKt.asSequence(TreeTraversal.PRE_ORDER_DFS.traversal(
                    (Iterable<VirtualFile>) relevantRoots,
                    (com.intellij.util.Function<VirtualFile, Iterable<VirtualFile>>) directory -> SequencesKt.asIterable(ChildFileSequence.INSTANCE.invoke(directory))
            ));
        }

        List<VirtualFile> directFiles = new ArrayList<>();
        // Only immediate children are added here, not deeper descendants.
        for (VirtualFile directory : selectedRelevantFiles) {
            CollectionsKt.addAll(directFiles, ArraysKt.asList(directory.getChildren()));
        }

        // The three sources are joined, filtered again with the content-root filter, and sorted by
        // path.
        return SequencesKt.sortedWith(
                SequencesKt.filter(
                        SequencesKt.plus(
                                SequencesKt.plus(
                                        CollectionsKt.asSequence(selectedIgnoredFiles),
                                        CollectionsKt.asSequence(directFiles)
                                ),
                                relevantFiles
                        ),
                        new NonDirectoryFilter(contentRootFilter)
                ),
                new PathComparator<>()
        );
    }


    private VirtualFileSet selectFiles(
            Collection<? extends VirtualFile> candidates,
            Set<? extends VirtualFile> coveringRoots,
            Function1<? super VirtualFile, Boolean> predicate
    ) {
        VirtualFileSet selected = VfsUtilCore.createCompactVirtualFileSet();
        for (VirtualFile candidate : candidates) {
            // A candidate under any covering root, or equal to one, is rejected before the
            // predicate runs.
            if (!hasAncestorIn(candidate, coveringRoots) && predicate.invoke(candidate)) {
                selected.add(candidate);
            }
        }
        return selected;
    }


    private boolean hasAncestorIn(
            VirtualFile file,
            Set<? extends VirtualFile> roots
    ) {
        // The check starts at the file itself, so a file that is itself in roots counts: /a with
        // roots {/a} returns true.
        VirtualFile current = file;
        while (current != null) {
            if (roots.contains(current)) {
                return true;
            }
            current = current.getParent();
        }
        return false;
    }
}
