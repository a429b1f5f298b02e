package pro.drabeno

import com.intellij.openapi.vfs.VirtualFile

/** Orders the recursive folders of [VirtualFileSelection] by path, so that a folder comes before the folders below it. */
internal class FileOrderComparator<T : VirtualFile> : Comparator<T> {
    override fun compare(first: T, second: T): Int = first.path.compareTo(second.path)
}
