/*
 * Accepts only non-directory files that the wrapped predicate approves, so directories are
 * rejected before the predicate runs.
 */
package pro.drabeno

import com.intellij.openapi.vfs.VirtualFile

internal class NonDirectoryFilter(private val predicate: (VirtualFile) -> Boolean) : (VirtualFile) -> Boolean {

    override fun invoke(file: VirtualFile) = when {
        file.isDirectory -> false
        !predicate(file) -> false
        else -> true
    }
}
