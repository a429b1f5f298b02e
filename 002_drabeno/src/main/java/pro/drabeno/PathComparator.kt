package pro.drabeno

import com.intellij.openapi.vfs.VirtualFile

/** Orders the files of [VirtualFileSelection] by path. */
internal class PathComparator<T : VirtualFile> : Comparator<T> {
    override fun compare(first: T, second: T): Int = first.path.compareTo(second.path)
}
