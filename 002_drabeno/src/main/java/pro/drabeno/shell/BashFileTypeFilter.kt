/*
 * Predicate that accepts a virtual file only when its file type is a BashFileType2 instance.
 */
package pro.drabeno.shell

import com.intellij.openapi.vfs.VirtualFile
import pro.drabeno.BashFileType2

private object BashFileTypeFilter : (VirtualFile) -> Boolean {
    override fun invoke(file: VirtualFile): Boolean {
        return file.fileType is BashFileType2
    }
}
