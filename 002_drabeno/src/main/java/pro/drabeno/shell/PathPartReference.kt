package pro.drabeno.shell

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiElementResolveResult
import com.intellij.psi.PsiReferenceBase
import com.intellij.psi.ResolveResult

/**
 * One slash-separated part of a file path written in [element]: [range] is this part, [pathRange] the whole path,
 * both relative to the element. The part resolves to the file or directory its path leads to, relative to the
 * directory of the containing file; [pathPrefix] is text standing before the path (a home prefix, for one).
 */
class PathPartReference(element: PsiElement, range: TextRange, val pathRange: TextRange, private val pathPrefix: String?) :
    PsiReferenceBase<PsiElement>(element, range, true), BindableFileReference {

    /** The range of the whole path in the file, the same for all parts of one path. */
    fun rangeInFile(): TextRange = pathRange.shiftRight(element.textRange.startOffset)

    override fun resolve(): PsiElement? {
        val prefix = if (pathPrefix == "~") System.getProperty("user.home") + "/" else pathPrefix ?: ""
        val path = prefix + element.text.substring(pathRange.startOffset, rangeInElement.endOffset)
        val directory = element.containingFile?.originalFile?.virtualFile?.parent ?: return null
        val file = (if (path.startsWith("/")) directory.fileSystem.findFileByPath(path) else directory.findFileByRelativePath(path)) ?: return null
        return if (file.isDirectory) element.manager.findDirectory(file) else element.manager.findFile(file)
    }

    override fun multiResolve(incompleteCode: Boolean): Array<ResolveResult> =
        resolve()?.let { arrayOf<ResolveResult>(PsiElementResolveResult(it)) } ?: ResolveResult.EMPTY_ARRAY
}
