package pro.drabeno.shell

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile

/** The bats libraries the plug-in bundles. This build ships none of their files. */
enum class BatsResources {
    BatsCore;

    /** The library's bundled file; null, as this build ships none. */
    fun findFile(): VirtualFile? = null

    companion object {
        /** Whether the file is one of the bundled library files, which are read-only. */
        fun isBundledFile(file: VirtualFile): Boolean = false

        /** The bundled library files that a script sees: none, as none are shipped. */
        @Suppress("UNUSED_PARAMETER")
        fun groupFiles(file: PsiFile): List<PsiFile> = emptyList()
    }
}
