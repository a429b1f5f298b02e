/*
 * Accepts a virtual file only when its file type is a BashFileType2 instance.
 */
package pro.drabeno.shell

import com.intellij.openapi.vfs.VirtualFile
import pro.drabeno.BashFileType2

@Suppress("UNUSED")
internal object ShellFileFilter : (VirtualFile) -> Boolean {
    override fun invoke(file: VirtualFile) = file.fileType is BashFileType2
}
