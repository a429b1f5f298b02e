package pro.drabeno.shell

import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.openapi.util.TextRange
import com.intellij.psi.ElementManipulators
import com.intellij.psi.PsiDirectory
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

    override fun resolve(): PsiElement? = find(rangeInElement.endOffset)

    /** The file or directory of the path up to the offset in the element. */
    private fun find(end: Int): PsiElement? {
        val prefix = if (pathPrefix == "~") System.getProperty("user.home") + "/" else pathPrefix ?: ""
        val path = prefix + element.text.substring(pathRange.startOffset, end)
        val directory = element.containingFile?.originalFile?.virtualFile?.parent ?: return null
        val file = (if (path.startsWith("/")) directory.fileSystem.findFileByPath(path) else directory.findFileByRelativePath(path)) ?: return null
        return if (file.isDirectory) element.manager.findDirectory(file) else element.manager.findFile(file)
    }

    /** The files and folders of the folder this part is in, which the host's completion offers; a folder gets its `/`. */
    override fun getVariants(): Array<Any> {
        val directory = (if (rangeInElement.startOffset == pathRange.startOffset && pathPrefix == null)
            element.containingFile?.originalFile?.containingDirectory else find(rangeInElement.startOffset)) as? PsiDirectory ?: return emptyArray()
        return (directory.subdirectories.map { LookupElementBuilder.create(it.name).withInsertHandler(CompletionSlashHandler.INSTANCE) } +
            directory.files.map { LookupElementBuilder.create(it.name) }).toTypedArray()
    }

    /**
     * Renaming the file it leads to renames this part in the word that holds it, through the word's manipulator: the
     * path stands in a word of the element, not in the element's own text.
     */
    override fun handleElementRename(newElementName: String): PsiElement {
        val word = element.findElementAt(rangeInElement.startOffset) ?: return element
        val start = word.textRange.startOffset - element.textRange.startOffset
        ElementManipulators.handleContentChange(word, rangeInElement.shiftLeft(start), newElementName)
        return element
    }

    override fun multiResolve(incompleteCode: Boolean): Array<ResolveResult> =
        resolve()?.let { arrayOf<ResolveResult>(PsiElementResolveResult(it)) } ?: ResolveResult.EMPTY_ARRAY
}
