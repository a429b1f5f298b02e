package pro.drabeno

import com.intellij.openapi.vfs.VirtualFile

/** The predicate of [VirtualFileSelection] that keeps its folders: a selected folder adds its children. */
internal object RootFilters : (VirtualFile) -> Boolean {
    override fun invoke(file: VirtualFile): Boolean = file.isDirectory
}
