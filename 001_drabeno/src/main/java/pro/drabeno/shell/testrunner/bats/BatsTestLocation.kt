/*
 * Gives the IDE a location for a Bats file, or for a named element inside it. The element is
 * looked up lazily, inside a read action, and the result is cached even when it is null. The file
 * itself stands in whenever no element was found or no name was given.
 */
package pro.drabeno.shell.testrunner.bats

import com.intellij.execution.PsiLocation
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import kotlin.Lazy
import pro.drabeno.ThreadingUtil

class BatsTestLocation(
    project: Project,
    private val file: PsiFile,
    private val elementName: String? = null
) : PsiLocation<PsiElement>(project, file) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls run the lookup at most
     * once.
     */
    private val elementCache: Lazy<PsiElement?> = lazy {
        if (elementName == null) {
            null
        } else {
            ThreadingUtil.runInReadAction(TargetElementLookup(this))
        }
    }

    /**
     * Returns null once the PSI file is no longer valid.
     */
    override fun getVirtualFile(): VirtualFile? = if (file.isValid) file.virtualFile else null

    override fun getPsiElement(): PsiElement = cachedElement ?: file

    fun getFile(): PsiFile = file

    fun getTestName(): String? = elementName

    private val cachedElement: PsiElement?
        get() = elementCache.value

}
