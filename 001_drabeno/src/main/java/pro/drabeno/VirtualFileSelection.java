/*
 * Records selected files and directories and answers membership and enumeration queries about
 * them. add puts every file into selectedFiles, and puts real directories flagged by the caller
 * into selectedDirectories as well. contains counts a file as selected when it is listed itself,
 * when it is a non-directory whose parent is listed, or when any valid ancestor is a selected
 * directory. getFilteredFiles expands the selection into a sorted sequence of non-directory files
 * accepted by a filter.
 */
package pro.drabeno;

import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSet;
import com.intellij.util.containers.UtilKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class VirtualFileSelection {
   /**
    * Holds every added file, directories included.
    */
   private final VirtualFileSet selectedFiles = VfsUtilCore.createCompactVirtualFileSet();
   /**
    * Holds directories added with the flag. The whole subtree of each one counts as selected.
    */
   private final VirtualFileSet selectedDirectories = VfsUtilCore.createCompactVirtualFileSet();

   /**
    * Checks selectedFiles only, because every entry in selectedDirectories is also in
    * selectedFiles.
    */
   public final boolean isEmpty() {
      return this.selectedFiles.isEmpty();
   }

   public final void add(VirtualFile file, boolean isDirectory) {
      this.selectedFiles.add(file);
      // A directory is recorded for recursive selection only when the caller's flag is true and
      // the file really is a directory.
      if(isDirectory && file.isDirectory()) {
         this.selectedDirectories.add(file);
      }

   }

   public final boolean contains(VirtualFile file) {
      if(!file.isValid()) {
         return false;
      } else if(!this.selectedFiles.contains(file) && (file.isDirectory() || !this.selectedFiles.contains(file.getParent()))) {
         if(!this.selectedDirectories.isEmpty()) {
            for(VirtualFile it = file.getParent(); it != null && it.isValid(); it = it.getParent()) {
               if(this.selectedDirectories.contains(it)) {
                  return true;
               }
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public final Sequence<VirtualFile> getFiles() {
      return CollectionsKt.asSequence((Iterable)this.selectedFiles);
   }

   public final Sequence<VirtualFile> getFilteredFiles(Function1<? super VirtualFile, Boolean> filter) {
      VirtualFileSet directories = VfsUtilCore.createCompactVirtualFileSet();
      // keeps only directories that are not below an already kept one
      for(VirtualFile it : (List<VirtualFile>)(List)CollectionsKt.sortedWith((Iterable)this.selectedDirectories, (Comparator)new DirectoryOrderComparator<>())) {
         if(it.isDirectory() && !this.isUnderAny(it, (Set)directories)) {
            directories.add(it);
         }
      }

      // Selected directories outside every kept root, which are those added without the flag. Only
      // their direct children are listed, not their whole subtree.
      VirtualFileSet shallowDirectories = this.collectFiles((Collection)this.selectedFiles, (Set)directories, file -> isDirectory(file));
      // Selected non-directory files that lie outside every kept root and shallow directory and
      // pass the filter.
      VirtualFileSet directoryFiles = this.collectFiles((Collection)this.selectedFiles, (Set)SetsKt.plus((Set)directories, (Iterable)shallowDirectories), file -> isFilteredFile(filter, file));
      // The kept roots are expanded recursively through getChildren. When there are no roots, the
      // sequence is empty.
      Sequence recursiveFiles = directories.isEmpty() ? SequencesKt.emptySequence() : UtilKt.generateRecursiveSequence(CollectionsKt.asSequence((Iterable)directories), file -> childrenOf((VirtualFile)file));
      Collection children = (Collection)(new ArrayList());

      for(VirtualFile it : shallowDirectories) {
         CollectionsKt.addAll(children, (Iterable)ArraysKt.asList((Object[])it.getChildren()));
      }

      // The three sources are concatenated and filtered again to non-directory files accepted by
      // the filter, then sorted with FileOrderComparator.
      Sequence filtered = SequencesKt.filter(SequencesKt.plus(SequencesKt.plus(CollectionsKt.asSequence((Iterable)directoryFiles), CollectionsKt.asSequence((Iterable)((List)children))), recursiveFiles), file -> isAcceptedFile(filter, (VirtualFile)file));
      return SequencesKt.sortedWith(filtered, (Comparator)new FileOrderComparator<>());
   }

   private final VirtualFileSet collectFiles(Collection<? extends VirtualFile> candidates, Set<? extends VirtualFile> excludedRoots, Function1<? super VirtualFile, Boolean> filter) {
      VirtualFileSet result = VfsUtilCore.createCompactVirtualFileSet();

      for(VirtualFile virtualFile : candidates) {
         // Candidates that lie under an excluded root are skipped before the filter runs, so the
         // filter is never called on them.
         if(!this.isUnderAny(virtualFile, excludedRoots)) {
            if(((Boolean)filter.invoke(virtualFile)).booleanValue()) {
               result.add(virtualFile);
            }
         }
      }

      return result;
   }

   private final boolean isUnderAny(VirtualFile file, Set<? extends VirtualFile> roots) {
      // The walk starts at the file itself, so a root counts as under itself.
      for(VirtualFile it = file; it != null; it = it.getParent()) {
         if(roots.contains(it)) {
            return true;
         }
      }

      return false;
   }

   private static final boolean isDirectory(VirtualFile it) {
      return it.isDirectory();
   }

   /**
    * Directories are rejected before the filter is called, so the filter only ever sees
    * non-directory files.
    */
   private static final boolean isFilteredFile(Function1 filter, VirtualFile file) {
      return !file.isDirectory() && (Boolean)filter.invoke(file);
   }

   private static final Sequence childrenOf(VirtualFile file) {
      return ArraysKt.asSequence((Object[])file.getChildren());
   }

   private static final boolean isAcceptedFile(Function1 filter, VirtualFile file) {
      return !file.isDirectory() && (Boolean)filter.invoke(file);
   }
}
