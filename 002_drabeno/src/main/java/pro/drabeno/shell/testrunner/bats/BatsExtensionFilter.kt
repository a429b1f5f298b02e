/*
 * Predicate over virtual files that accepts every directory and any other file whose extension
 * equals the constant below.
 */
package pro.drabeno.shell.testrunner.bats

import com.intellij.openapi.vfs.VirtualFile

object BatsExtensionFilter : (VirtualFile) -> Boolean {

    private const val extension: String = ""

    override fun invoke(file: VirtualFile): Boolean {
        if (file.isDirectory) {
            return true
        }
        return file.extension == extension
    }
}
