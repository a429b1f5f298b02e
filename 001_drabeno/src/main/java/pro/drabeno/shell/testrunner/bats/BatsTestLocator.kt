/*
 * Builds and resolves the location URLs that the output parser attaches to suites and tests.
 * getLocation splits the path at the first "::", finds the file on the local file system, and
 * wraps its PSI file and the optional test name in a BatsTestLocation.
 */
package pro.drabeno.shell.testrunner.bats

import com.intellij.execution.Location
import com.intellij.execution.testframework.sm.runner.SMTestLocator
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import com.intellij.psi.search.GlobalSearchScope

/** The location URLs of Bats tests, `bats://FILE` for a file's suite and `bats://FILE::NAME` for a test, and where they lead. */
object BatsTestLocator : SMTestLocator {
    const val PROTOCOL = "bats"
    private const val SEPARATOR = "::"

    fun buildUrl(file: VirtualFile, testName: String?): String = buildUrl(file.path, testName)

    fun buildUrl(path: String, testName: String?): String =
        "$PROTOCOL://$path" + if (testName == null) "" else "$SEPARATOR$testName"

    override fun getLocation(protocol: String, path: String, project: Project, scope: GlobalSearchScope?): List<Location<*>> {
        if (protocol != PROTOCOL) return emptyList()
        val filePath = path.substringBefore(SEPARATOR)
        // For example, /t/a.bats::adds one gives the file /t/a.bats and the test adds one.
        // /t/a.bats alone gives a null name, which stands for the whole file.
        val testName = if (path.contains(SEPARATOR)) path.substringAfter(SEPARATOR) else null
        val file = LocalFileSystem.getInstance().refreshAndFindFileByPath(filePath) ?: return emptyList()
        val psiFile = PsiManager.getInstance(project).findFile(file) ?: return emptyList()
        return listOf(BatsTestLocation(project, psiFile, testName))
    }
}
