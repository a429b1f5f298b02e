/*
 * Wraps a virtual file's direct children in a sequence, as a function object.
 */
package pro.drabeno

import com.intellij.openapi.vfs.VirtualFile

internal object ChildFileSequence : (VirtualFile) -> Sequence<VirtualFile> {
  override fun invoke(file: VirtualFile): Sequence<VirtualFile> =
    file.getChildren().asSequence()
}
