package pro.drabeno.shell

import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.vfs.LocalFileSystem
import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.name

// Reports each visited path to the listener, together with its cached VFS file if there is one
internal class ShellFileVisitor(
    private val fileSystem: LocalFileSystem,
    private val visitor: FileChangeListener
) : (Path) -> Unit {
    override fun invoke(path: Path) {
        // Throws on cancellation before any disk access, so a long walk stops promptly.
        ProgressManager.checkCanceled()

        val isDirectory = Files.isDirectory(path)
        val isHidden = Files.isHidden(path)

        // Only consults the VFS cache and never loads. The file is null for paths not yet loaded.
        val file = fileSystem.findFileByPathIfCached(path.toString())

        val name = path.name
        visitor.onFileEvent(name, isDirectory, isHidden, file)
    }
}
