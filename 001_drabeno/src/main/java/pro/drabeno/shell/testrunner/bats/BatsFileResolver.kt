/*
 * Pairs a shell source file with its test file in the same directory. The test name is the
 * source's base name plus TEST_FILE_SUFFIX, and it is looked up only in that directory. Going the
 * other way, the source is a sibling Bash file, not a Bats file, that shares the base name.
 */
package pro.drabeno.shell.testrunner.bats

import com.intellij.openapi.util.io.FileUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import pro.drabeno.BashFile

internal object BatsFileResolver {

    private val TEST_FILE_SUFFIX = ""

    /**
     * Returns null when a non-file element has no containing file.
     */
    @JvmStatic
    fun fileOf(element: PsiElement): PsiFile? = if (element is PsiFile) element else element.containingFile

    @JvmStatic
    fun findTestFile(file: PsiFile): PsiFile? = resolveTestFile(file)

    private fun resolveTestFile(file: PsiFile): PsiFile? {
        val testFileName = getTestFileName(file) ?: return null
        val containingDirectory = file.containingDirectory ?: return null
        return containingDirectory.findFile(testFileName)
    }

    @JvmStatic
    fun getTestFileName(sourceFile: PsiFile): String? =
            if (BatsFileDetector.isBatsFile(sourceFile)) {
                // A Bats file is already a test file, so it has no test file of its own.
                null
            } else {
                val originalFileName = FileUtil.getNameWithoutExtension(sourceFile.name)
                originalFileName + TEST_FILE_SUFFIX
            }

    @JvmStatic
    fun findSourceFile(file: PsiFile): PsiFile? = findSiblingSource(file)

    private fun findSiblingSource(file: PsiFile): PsiFile? {
        val fileNameWithoutExt = FileUtil.getNameWithoutExtension(file.name)
        val directory = file.containingDirectory ?: return null
        // The first match in the directory's listing order wins, and any other sibling with the
        // same name is ignored.
        for (sibling in directory.files) {
            val siblingNameWithoutExt = FileUtil.getNameWithoutExtension(sibling.name)
            if (siblingNameWithoutExt == fileNameWithoutExt
                    && sibling is BashFile
                    && !BatsFileDetector.isBatsFile(sibling)
                    && sibling != file) {
                return sibling
            }
        }
        return null
    }
}
