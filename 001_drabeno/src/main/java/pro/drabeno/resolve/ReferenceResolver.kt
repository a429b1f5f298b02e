package pro.drabeno.resolve

import com.intellij.openapi.vfs.VirtualFile

/**
 * Finds the file an include names: an absolute path as it is, else relative to the including file's folder, else
 * relative to each folder of the `source-path` directives (`SCRIPTDIR` is the including file's folder).
 */
object ReferenceResolver {
    @JvmStatic
    fun resolve(base: VirtualFile, path: String, sourcePaths: List<List<String>>): VirtualFile? {
        if (path.startsWith("/")) return base.fileSystem.findFileByPath(path)
        base.findFileByRelativePath(path)?.let { return it }
        for (directory in sourcePaths.flatten()) {
            val folder = when {
                directory == "SCRIPTDIR" -> base
                directory.startsWith("/") -> base.fileSystem.findFileByPath(directory)
                else -> base.findFileByRelativePath(directory)
            } ?: continue
            folder.findFileByRelativePath(path)?.let { return it }
        }
        return null
    }
}
