/*
 * Finds the shell files linked to a base file through the Bash reference index and caches each
 * list on the base file's PSI. getPrimaryFiles reads the index entries stored for the base file,
 * resolves each one from the base file's directory with ShellFileSearcher and keeps those that
 * have a PSI file. getSecondaryFiles queries the index by the base file's name across the project
 * scope and lets an IncludeCollector fill the list. The two lists use separate cache keys and are
 * recomputed when the base file, a listed file or the virtual file system changes. The Entries
 * methods turn the directives into FileTarget values.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.ID;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

import pro.drabeno.VfsPathUtil;
import pro.drabeno.ShellFileSearcher;

public final class ShellFileResolverImpl implements ShellFileProvider {
   private final Project project;

   public ShellFileResolverImpl(final Project project) {
      this.project = project;
   }

   @Override
   public List<FileTarget> getPrimaryEntries(final VirtualFile baseRef) {
      return this.toTargets(this.getPrimaryFiles(baseRef));
   }

   @Override
   public List<IncludeDirective> getPrimaryFiles(final VirtualFile baseRef) {
      PsiFile basePsi = VfsPathUtil.findPsiFile(baseRef, this.project);
      // A base file without PSI yields an empty list instead of a cached value.
      return (List<IncludeDirective>)((basePsi == null) ? CollectionsKt.emptyList() : this.getCachedEntries(basePsi, baseRef));
   }

   @Override
   public List<FileTarget> getSecondaryEntries(final VirtualFile baseRef) {
      return this.toTargets(this.getSecondaryFiles(baseRef));
   }

   @Override
   public List<IncludeDirective> getSecondaryFiles(final VirtualFile baseRef) {
      // A null from the helper becomes an empty list, so callers can iterate without a check.
      List entries = this.collectIndexedEntries(baseRef);
      if (entries == null) {
         entries = CollectionsKt.emptyList();
      }

      return entries;
   }

   @Override
   public VirtualFile resolveFile(final VirtualFile baseRef, final IncludeReference entry) {
      // Only files in the local file system are resolved; any other base yields null.
      if (!baseRef.isInLocalFileSystem()) {
         return null;
      } else {
         // A directory base is itself the starting point for the search, and a file base uses its
         // parent. The entry's single search path is wrapped in a one-element list.
         VirtualFile directory = baseRef.isDirectory() ? baseRef : baseRef.getParent();
         return ShellFileSearcher.INSTANCE.findFile(directory, entry.getFileName(), CollectionsKt.listOf(entry.getSearchPath()));
      }
   }

   private final List<IncludeDirective> getCachedEntries(final PsiFile basePsi, final VirtualFile baseFile) {
      // The lambda runs only when no up-to-date value is cached under the variables key, and the
      // trailing false is getCachedValue's trackValue flag.
      return (List<IncludeDirective>)CachedValuesManager.getManager(this.project).getCachedValue((UserDataHolder)basePsi, ShellCacheKeys.getVariablesKey(), () -> computeCachedEntries(baseFile, this, basePsi), false);
   }

   private final List<IncludeDirective> collectIndexedEntries(final VirtualFile baseFile) {
      PsiFile baseShellFile = VfsPathUtil.findPsiFile(baseFile, this.project);
      if (baseShellFile == null) {
         return CollectionsKt.emptyList();
      } else {
         // This list uses the functions key, so it can be cached on the same PSI file as the
         // primary list without overwriting it.
         return (List<IncludeDirective>)CachedValuesManager.getManager(this.project).getCachedValue((UserDataHolder)baseShellFile, ShellCacheKeys.getFunctionsKey(), () -> computeIndexedEntries(baseFile, this, baseShellFile), false);
      }
   }

   private final List<FileTarget> toTargets(final List<IncludeDirective> entries) {
      if (entries.isEmpty()) {
         return CollectionsKt.emptyList();
      } else {
         List<FileTarget> result = new ArrayList<>();

         for (IncludeDirective entry : entries) {
            VirtualFile file = entry.getFile().getVirtualFile();
            // only still valid files become targets
            if (file.isValid()) {
               result.add(new FileTarget(file, entry.getPathText()));
            }
         }

         return result;
      }
   }

   private static final CachedValueProvider.Result computeCachedEntries(final VirtualFile baseFile, final ShellFileResolverImpl resolver, final PsiFile basePsi) {
      // getFileData returns a map for this one file, and its values are collections, flattened
      // here into a single run of IndexedEntry items.
      Iterable<?> indexedEntries = CollectionsKt.flatten((Iterable)FileBasedIndex.getInstance().getFileData(BashIndexes.getReferenceIndex(), baseFile, resolver.project).values());
      List<IncludeDirective> result = new ArrayList<>();

      for (Object item : indexedEntries) {
         IndexedEntry entry = (IndexedEntry)item;
         // Entries that don't resolve to a PSI file are skipped without error.
         PsiFile file = VfsPathUtil.findPsiFile(resolver.resolveFile(baseFile, entry), resolver.project);
         if (file != null) {
            result.add(new IncludeDirective(file, entry.getPathText()));
         }
      }

      // The base PSI, each resolved PSI file and VirtualFileManager, as a modification tracker,
      // invalidate the cached list when they change.
      Set<Object> dependencies = SetsKt.mutableSetOf(new Object[]{basePsi});

      for (IncludeDirective directive : result) {
         dependencies.add(directive.getFile());
      }

      dependencies.add(VirtualFileManager.getInstance());
      return CachedValueProvider.Result.create(result, dependencies);
   }

   /**
    * Adapts the Kotlin Function2 collector to the index processor; its Boolean result tells
    * processValues whether to keep going.
    */
   private static final boolean processIndexValue(final Function2 shouldInclude, final VirtualFile file, final Object value) {
      return (Boolean)shouldInclude.invoke(file, value);
   }

   private static final CachedValueProvider.Result computeIndexedEntries(final VirtualFile baseFile, final ShellFileResolverImpl resolver, final PsiFile baseShellFile) {
      List<IncludeDirective> resolved = new ArrayList<>();
      FileBasedIndex index = FileBasedIndex.getInstance();
      ID id = BashIndexes.getReferenceIndex();
      String name = baseFile.getName();
      // resolved is handed to the collector, and the dependency set below is built from whatever
      // it holds once processValues returns.
      Function2 shouldInclude = (Function2)(new IncludeCollector(resolver, baseFile, resolved));
      // Values are looked up by the base file's name only, not its path. A null file filter means
      // values from every file in project scope are processed.
      index.processValues(id, name, null, (file, value) -> processIndexValue(shouldInclude, file, value), GlobalSearchScope.projectScope(resolver.project));
      Set<Object> dependencies = SetsKt.mutableSetOf(new Object[]{baseShellFile});

      for (IncludeDirective directive : resolved) {
         dependencies.add(directive.getFile());
      }

      dependencies.add(VirtualFileManager.getInstance());
      return CachedValueProvider.Result.create(resolved, dependencies);
   }

   public static final Project getProject(final ShellFileResolverImpl resolver) {
      return resolver.project;
   }
}
