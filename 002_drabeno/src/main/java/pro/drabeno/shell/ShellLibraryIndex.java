/*
 * Tracks the project's shell script libraries and answers which files belong to them. A cached
 * list with one ScriptLibraryRoots per configured ScriptLibrary is rebuilt when the shared static
 * tracker or the project's root tracker changes, and each query walks that list. Membership,
 * source checks, related and root files, scopes and the full root set all come from those entries;
 * the PSI variants map virtual files through PsiManager. The constructor subscribes a listener for
 * library state changes on the project message bus, with the connection tied to this object's
 * disposal.
 */
package pro.drabeno.shell;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootModificationTracker;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.SimpleModificationTracker;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSet;
import com.intellij.openapi.vfs.VirtualFileSystem;
import com.intellij.openapi.vfs.VirtualFileWithId;
import com.intellij.openapi.vfs.ex.temp.TempFileSystem;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import org.jetbrains.annotations.NotNull;
import pro.drabeno.LibraryStateService;
import pro.drabeno.ScriptLibrary;

public final class ShellLibraryIndex extends UserDataHolderBase implements LibraryRootProvider, Disposable {
   public static final LockHolder lock;
   private final Project project;
   @NotNull
   private static final SimpleModificationTracker modificationTracker;
   /**
    * Key under which the computed library list is stored on this instance, which is a
    * UserDataHolderBase.
    */
   private static final Key<CachedValue<List<ScriptLibraryRoots>>> cacheKey;

   public ShellLibraryIndex(@NotNull Project project) {
      super();
      this.project = project;
      // Connecting with this as the parent disposable ends the subscription when this index is
      // disposed.
      this.project.getMessageBus().connect((Disposable) this)
            .subscribe(LibraryStateService.Companion.getTopic(), new ScriptSourceKind(this));
   }

   private final List<ScriptLibraryRoots> getLibraries() {
      boolean unitTestMode = ApplicationManager.getApplication().isUnitTestMode();
      LocalFileSystem libraryRoot;
      if (unitTestMode) {
         // In unit test mode the libraries resolve against the temporary file system instead of
         // the local disk.
         libraryRoot = (LocalFileSystem) TempFileSystem.getInstance();
      } else {
         if (unitTestMode) {
            throw new NoWhenBranchMatchedException();
         }

         libraryRoot = LocalFileSystem.getInstance();
      }

      // The list is computed lazily on first use and reused until one of the dependencies
      // registered in computeLibraries changes.
      return CachedValuesManager.getManager(this.project)
            .getCachedValue((UserDataHolder) this, cacheKey, () -> computeLibraries(this, libraryRoot), false);
   }

   @Override
   public boolean containsFile(@NotNull VirtualFile file) {
      // Only files with a persistent id can belong to a library; any other file gets false without
      // building the library list.
      if (!(file instanceof VirtualFileWithId)) {
         return false;
      }
      List<ScriptLibraryRoots> libraries = this.getLibraries();
      if (libraries.isEmpty()) {
         return false;
      }
      for (ScriptLibraryRoots library : libraries) {
         if (library.containsFile(file)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean isLibrarySource(@NotNull VirtualFile file) {
      if (!(file instanceof VirtualFileWithId)) {
         return false;
      }
      List<ScriptLibraryRoots> libraries = this.getLibraries();
      if (libraries.isEmpty()) {
         return false;
      }
      for (ScriptLibraryRoots library : libraries) {
         if (library.isSourceFile(file)) {
            return true;
         }
      }
      return false;
   }

   @NotNull
   @Override
   public Sequence<VirtualFile> getRelatedFiles(
         @NotNull VirtualFile file,
         boolean includeRelated) {
      if (!(file instanceof VirtualFileWithId)) {
         return SequencesKt.emptySequence();
      }
      List<ScriptLibraryRoots> matchingLibraries = new ArrayList<>();
      for (ScriptLibraryRoots library : this.getLibraries()) {
         // Source files always match; with includeRelated, any file inside a library's roots
         // matches as well.
         if (library.isSourceFile(file) || includeRelated && library.containsFile(file)) {
            matchingLibraries.add(library);
         }
      }

      List<VirtualFile> relatedFiles = new ArrayList<>();
      for (ScriptLibraryRoots library : matchingLibraries) {
         // Results are concatenated without deduplication, so a file reached through two matching
         // libraries appears twice.
         CollectionsKt.addAll(relatedFiles, library.getRelatedFiles());
      }
      return CollectionsKt.asSequence(relatedFiles);
   }

   @NotNull
   @Override
   public Sequence<VirtualFile> getRootFiles(@NotNull VirtualFile file) {
      if (!(file instanceof VirtualFileWithId)) {
         return SequencesKt.emptySequence();
      }
      List<ScriptLibraryRoots> matchingLibraries = new ArrayList<>();
      for (ScriptLibraryRoots library : this.getLibraries()) {
         if (library.containsFile(file)) {
            matchingLibraries.add(library);
         }
      }

      List<VirtualFile> rootFiles = new ArrayList<>();
      for (ScriptLibraryRoots library : matchingLibraries) {
         CollectionsKt.addAll(rootFiles, library.getRootFiles());
      }
      return CollectionsKt.asSequence(rootFiles);
   }

   @NotNull
   @Override
   public Sequence<PsiFile> getRelatedPsiFiles(
         @NotNull PsiFile file,
         boolean includeRelated) {
      VirtualFile virtualFile = file.getVirtualFile();
      // A PSI copy may have no virtual file of its own, so the original file's virtual file is
      // used instead.
      if (virtualFile == null) {
         virtualFile = file.getOriginalFile().getVirtualFile();
      }

      if (virtualFile == null) {
         return SequencesKt.emptySequence();
      }
      PsiManager psiManager = PsiManager.getInstance(this.project);
      // mapNotNull drops virtual files for which PsiManager yields no PsiFile.
      return SequencesKt.mapNotNull(this.getRelatedFiles(virtualFile, includeRelated),
            (Function1) new FindPsiFileFunction(psiManager));
   }

   @NotNull
   @Override
   public Sequence<PsiFile> getRootPsiFiles(@NotNull PsiFile file) {
      VirtualFile virtualFile = file.getVirtualFile();
      if (virtualFile == null) {
         virtualFile = file.getOriginalFile().getVirtualFile();
      }

      if (virtualFile == null) {
         return SequencesKt.emptySequence();
      }
      PsiManager psiManager = PsiManager.getInstance(this.project);
      return SequencesKt.mapNotNull(this.getRootFiles(virtualFile),
            (Function1) new FindRootPsiFileFunction(psiManager));
   }

   @NotNull
   @Override
   public GlobalSearchScope getSearchScope(@NotNull VirtualFile file) {
      // Files outside every library get an empty scope before any owner lookup.
      if (!this.containsFile(file)) {
         return GlobalSearchScope.EMPTY_SCOPE;
      }
      ScriptLibraryRoots owner = null;
      // When libraries overlap, the first one in the list that contains the file decides the
      // scope.
      for (ScriptLibraryRoots library : this.getLibraries()) {
         if (library.containsFile(file)) {
            owner = library;
            break;
         }
      }

      if (owner != null) {
         GlobalSearchScope scope = owner.getSearchScope(this.project);
         if (scope != null) {
            return scope;
         }
      }
      // Also reached when the owning library returns a null scope.
      return GlobalSearchScope.EMPTY_SCOPE;
   }

   @NotNull
   @Override
   public GlobalSearchScope getUseScope(@NotNull VirtualFile file) {
      if (!this.containsFile(file)) {
         return GlobalSearchScope.EMPTY_SCOPE;
      }
      ScriptLibraryRoots owner = null;
      for (ScriptLibraryRoots library : this.getLibraries()) {
         if (library.containsFile(file)) {
            owner = library;
            break;
         }
      }

      if (owner != null) {
         GlobalSearchScope scope = owner.getUseScope(this.project);
         if (scope != null) {
            return scope;
         }
      }
      return GlobalSearchScope.EMPTY_SCOPE;
   }

   @NotNull
   @Override
   public Iterable<VirtualFile> getAllLibraryRoots() {
      // The compact set keeps each root once, even when libraries share roots.
      VirtualFileSet roots = VfsUtilCore.createCompactVirtualFileSet();
      for (ScriptLibraryRoots library : this.getLibraries()) {
         for (VirtualFile root : library.getRoots()) {
            roots.add(root);
         }
      }

      return roots;
   }

   /**
    * Nothing to release here; the message bus connection is disposed through its parent.
    */
   @Override
   public void dispose() {
   }

   /**
    * Builds one ScriptLibraryRoots per ScriptLibrary from LibraryStateService, all bound to the
    * same file system chosen in getLibraries. The result is invalidated when the static tracker is
    * incremented or the project's roots change.
    */
   private static CachedValueProvider.Result<List<ScriptLibraryRoots>> computeLibraries(ShellLibraryIndex index, LocalFileSystem libraryRoot) {
      Iterable<ScriptLibrary> scriptLibraries = LibraryStateService.Companion.getInstance(index.project).scriptLibraries;
      // Presizes to the collection size when scriptLibraries is a Collection, otherwise to 10.
      List<ScriptLibraryRoots> libraries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scriptLibraries, 10));
      for (ScriptLibrary library : scriptLibraries) {
         libraries.add(new ScriptLibraryRoots(index.project, (VirtualFileSystem) libraryRoot, library));
      }

      return CachedValueProvider.Result.create(libraries, new Object[]{modificationTracker,
            ProjectRootModificationTracker.getInstance(index.project)});
   }

   @NotNull
   public static final SimpleModificationTracker getModificationTracker() {
      return modificationTracker;
   }

   public static final Project getProject(ShellLibraryIndex index) {
      return index.project;
   }

   static {
      String keyName = "".intern();
      lock = new LockHolder(null);
      modificationTracker = new SimpleModificationTracker();
      cacheKey = Key.create(keyName);
   }
}
