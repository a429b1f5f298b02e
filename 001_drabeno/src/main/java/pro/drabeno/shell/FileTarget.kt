package pro.drabeno.shell

import com.intellij.openapi.vfs.VirtualFile

/** A file linked by an include, and the offset of the include's path. */
data class FileTarget(val file: VirtualFile, val offset: Int)
