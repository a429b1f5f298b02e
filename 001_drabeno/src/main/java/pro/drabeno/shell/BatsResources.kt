package pro.drabeno.shell

import com.intellij.openapi.vfs.VirtualFile

/** The bats libraries the plug-in bundles. This build bundles none. */
enum class BatsResources {
    ;

    companion object {
        /** Whether the file is one of the bundled library files, which are read-only. */
        fun isBundledFile(file: VirtualFile): Boolean = false
    }
}
