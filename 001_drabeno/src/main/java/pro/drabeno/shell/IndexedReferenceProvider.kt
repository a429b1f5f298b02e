/*
 * Provides include references for shell files from a file-based index, in two directions: the
 * files a given file includes, and the indexed project files whose includes resolve to a given
 * file. Each list is built in a companion function and cached per PsiFile through
 * CachedValuesManager. The cache depends on the PsiFiles involved and on VirtualFileManager, so it
 * is invalidated when any of them changes. resolveInclude is the one step that maps an indexed
 * element to a target file, and both directions use it.
 */
package pro.drabeno.shell

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.psi.PsiFile
import com.intellij.psi.search.GlobalSearchScope
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.CachedValuesManager
import com.intellij.util.indexing.FileBasedIndex
import pro.drabeno.VfsPathUtil
import pro.drabeno.resolve.ReferenceResolver

class IndexedReferenceProvider(private val project: Project) : ShellDataSource {

    companion object {
        private fun computeEntries(file: VirtualFile, provider: IndexedReferenceProvider, psiFile: PsiFile): CachedValueProvider.Result<List<IncludeRef>> {
            // Only this file's index data is read; elements under all keys are flattened, and any
            // include that does not resolve or has no PsiFile is silently skipped.
            val data = FileBasedIndex.getInstance().getFileData(ShellIndexKeys.REFERENCE_INDEX, file, provider.project)
            val results = data.values.asSequence().flatten()
                    .mapNotNull { element ->
                        VfsPathUtil.findPsiFile(provider.resolveInclude(file, element), provider.project)
                                ?.let { IncludeRef(it, element.range) }
                    }
                    .toList()
            // The source file and every resolved target are dependencies, so editing either end
            // recomputes the list.
            val deps: MutableSet<Any?> = mutableSetOf(psiFile)
            results.forEach { deps.add(it.psiFile) }
            deps.add(VirtualFileManager.getInstance())
            return CachedValueProvider.Result.create(results, deps)
        }

        // Adds the entries of an indexed file whose includes resolve to the target file.
        private fun collectMatchingEntries(
            provider: IndexedReferenceProvider,
            file: VirtualFile,
            list: MutableList<IncludeRef>,
            f: VirtualFile,
            data: List<IndexedElement>
        ): Boolean {
            val fileData = VfsPathUtil.findPsiFile(f, provider.project)
            if (fileData != null) {
                for (it in data) {
                    // Equality with the target filters out same-named files, e.g. an include of
                    // x.sh resolving to a different directory's x.sh.
                    if (provider.resolveInclude(f, it) == file) {
                        list.add(IncludeRef(fileData, it.range))
                    }
                }
            }
            // Returning true keeps processValues iterating over the remaining indexed files.
            return true
        }

        private fun computeFileEntries(file: VirtualFile, provider: IndexedReferenceProvider, psiFile: PsiFile): CachedValueProvider.Result<List<IncludeRef>> {
            val deps: MutableSet<Any?> = mutableSetOf(psiFile)
            val results = mutableListOf<IncludeRef>()
            // The index is queried with the target's bare name as key, so only files that mention
            // an include of that name are visited; collectMatchingEntries then keeps those that
            // actually resolve to this file.
            FileBasedIndex.getInstance().processValues(
                    ShellIndexKeys.REFERENCE_INDEX,
                    file.name,
                    null,
                    { f, data -> collectMatchingEntries(provider, file, results, f, data) },
                    GlobalSearchScope.projectScope(provider.project)
            )
            results.forEach { deps.add(it.psiFile) }
            deps.add(VirtualFileManager.getInstance())
            return CachedValueProvider.Result.create(results, deps)
        }
    }

    override fun listDeclarations(file: VirtualFile) = toFileTargets(listCommands(file))

    override fun listCommands(file: VirtualFile): List<IncludeRef> {
        val psiFile = VfsPathUtil.findPsiFile(file, project) ?: return emptyList()
        return getCachedEntries(psiFile, file)
    }

    override fun listReferences(file: VirtualFile) = toFileTargets(listVariables(file))

    override fun listVariables(file: VirtualFile): List<IncludeRef> {
        return collectEntries(file)
    }

    override fun resolveInclude(file: VirtualFile, element: IndexedElement): VirtualFile? {
        // Files outside the local file system never resolve, which drops their entries in both
        // directions.
        if (!file.isInLocalFileSystem) return null
        // Include paths are resolved relative to the directory itself, or to the containing
        // directory for a regular file.
        val base = if (file.isDirectory) file else file.parent
        return ReferenceResolver.resolve(base, element.path, listOf(element.name))
    }

    private fun getCachedEntries(file: PsiFile, vFile: VirtualFile): List<IncludeRef> {
        val manager = CachedValuesManager.getManager(project)
        return manager.getCachedValue(
                file,
                ShellCacheKeys.getVariablesKey(),
                { computeEntries(vFile, this, file) },
                false
        )
    }

    /**
     * A separate cache key from getCachedEntries keeps incoming and outgoing lists for the same
     * PsiFile from overwriting each other.
     */
    private fun collectEntries(file: VirtualFile): List<IncludeRef> {
        val psiFile = VfsPathUtil.findPsiFile(file, project) ?: return emptyList()
        val manager = CachedValuesManager.getManager(project)
        return manager.getCachedValue(
                psiFile,
                ShellCacheKeys.getFunctionsKey(),
                { computeFileEntries(file, this, psiFile) },
                false
        )
    }

    private fun toFileTargets(list: List<IncludeRef>): List<FileTarget> {
        if (list.isEmpty()) return emptyList()

        // Entries whose PsiFile no longer has a valid virtual file are dropped rather than
        // returned as stale targets.
        return list.asSequence()
                .map { entry ->
                    entry.psiFile.virtualFile.takeIf { it.isValid }?.let { FileTarget(it, entry.range) }
                }
                .filterNotNull()
                .toList()
    }
}
