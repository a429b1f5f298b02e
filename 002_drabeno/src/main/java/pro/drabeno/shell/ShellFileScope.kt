/*
 * Resolves a scope root on the local file system and relates shell files and BatsResources entries
 * to it. Every lookup that needs the root resolves it again first, and the membership test reports
 * false when the root can't be resolved. For a PSI file, the first language kind it matches picks
 * a resource group. That group's entries become valid virtual files and then PSI files. The
 * reverse lookup finds the entry whose resolved file equals the file's own.
 */
package pro.drabeno.shell

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import java.io.IOException
import pro.drabeno.PluginHost
import pro.drabeno.ShellPsiUtil2
import pro.drabeno.ShellLanguages

object ShellFileScope {
    fun findScopeRoot(): VirtualFile? {
        return try {
            PluginHost.scopeRootPath().let {
                LocalFileSystem.getInstance().findFileByPath(it)
            }
        } catch (e: IOException) {
            // An IOException raised while computing the root path becomes null, so callers see it
            // as having no scope root.
            null
        }
    }

    fun isInScope(file: VirtualFile): Boolean {
        val scopeRoot = findScopeRoot() ?: return false
        // Strict ancestry (true) means the root directory itself is not counted as in scope.
        return VfsUtilCore.isAncestor(scopeRoot, file, true)
    }

    fun findScopeFiles(
        file: PsiFile,
        project: Project = file.project
    ): List<PsiFile> {
        val psiManager = PsiManager.getInstance(project)
        // Virtual files that the PsiManager can't map to a PSI file are dropped.
        return collectScopeFiles(project, file).mapNotNull(psiManager::findFile)
    }

    fun findScopeByFile(file: PsiFile): BatsResources? {
        val virtualFile = file.virtualFile
        return BatsResources.values().find { it.resolveFile() == virtualFile }
    }

    // Picks the resource group matching the file's kind and keeps only valid files
    private fun collectScopeFiles(project: Project, file: PsiFile): List<VirtualFile> = run {
        when {
            ShellPsiUtil2.matchesKind(file, ShellLanguages.primaryKind(), project) -> BatsResources.primaryResources()
            ShellPsiUtil2.matchesKind(file, ShellLanguages.secondaryKind(), project) -> BatsResources.secondaryResources()
            ShellPsiUtil2.matchesKind(file, ShellLanguages.tertiaryKind(), project) -> BatsResources.tertiaryResources()
            else -> BatsResources.defaultResources()
        }
    }.mapNotNull(BatsResources::resolveFile).filter(VirtualFile::isValid)
}
