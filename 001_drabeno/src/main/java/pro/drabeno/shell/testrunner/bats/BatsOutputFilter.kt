package pro.drabeno.shell.testrunner.bats

import com.intellij.execution.filters.Filter
import com.intellij.execution.filters.OpenFileHyperlinkInfo
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import java.io.File

/** Makes bats' `in test file FILE, line N` in the console a link to that line; FILE is relative to the working directory. */
internal class BatsOutputFilter(private val project: Project, private val workingDirectory: String) : Filter {
    override fun applyFilter(line: String, entireLength: Int): Filter.Result? {
        val match = LOCATION.find(line) ?: return null
        val path = match.groupValues[1].let { if (File(it).isAbsolute) File(it) else File(workingDirectory, it) }
        val file = LocalFileSystem.getInstance().refreshAndFindFileByPath(path.path) ?: return null
        val lineStart = entireLength - line.length
        return Filter.Result(lineStart + match.range.first, lineStart + match.range.last + 1,
            OpenFileHyperlinkInfo(project, file, match.groupValues[2].toInt() - 1))
    }

    private companion object {
        val LOCATION = Regex("in (?:test )?file (.+?), line (\\d+)")
    }
}
