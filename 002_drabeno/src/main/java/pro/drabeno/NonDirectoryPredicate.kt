/*
 * Wraps a file predicate so that directories are always rejected and only regular files reach it.
 */
package pro.drabeno

import com.intellij.openapi.vfs.VirtualFile

internal class NonDirectoryPredicate(private val predicate: (VirtualFile) -> Boolean) : (VirtualFile) -> Boolean {
    override operator fun invoke(file: VirtualFile): Boolean {
        if (file.isDirectory) return false
        return predicate(file)
    }
}
