package pro.drabeno.shell

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

/** A place in a file of a project: what `FileElementSupplier` finds the element of. */
interface FileElementOwner {
    val project: Project
    val virtualFile: VirtualFile
    val offset: Int
}
