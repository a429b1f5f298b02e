/*
 * Builds file references for a word inside a shell command: a resolver chosen for the parent
 * command decides which word names a path, and only that word gets references. Each symbol's
 * filePath becomes a FilePathReference over the word's value range, and two or more are wrapped in
 * one MultiFileReference.
 */
package pro.drabeno.shell

import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.PsiReferenceProvider
import com.intellij.util.PathUtil
import com.intellij.util.ProcessingContext
import pro.drabeno.CommandElement
import pro.drabeno.WordElement

class PathReferenceProvider internal constructor() : PsiReferenceProvider() {

    override fun getReferencesByElement(element: PsiElement, context: ProcessingContext): Array<PsiReference> {
        ProgressManager.checkCanceled()
        // The element must be a WordElement whose parent is a CommandElement, or these casts
        // throw.
        val element = element as WordElement
        val commandElement = element.parent as CommandElement

        val resolver = ShellSymbolResolver.DEFAULT.forCommand(commandElement) ?: return arrayOf()
        val resolved = resolver.resolveType(commandElement)

        // Words other than the one the resolver picks get an empty array.
        if (resolved != element) return arrayOf()

        val references = resolver.getSymbols(commandElement).map { symbol ->
            val range: TextRange = element.valueTextRange()

            val path: String?
            val fileName: String
            // absolute paths are split into parent directory and file name
            if (symbol.filePath().startsWith('/')) {
                // For example, /usr/bin/ls gives path /usr/bin and fileName ls, while a relative
                // name keeps path null.
                path = PathUtil.getParentPath(symbol.filePath())
                fileName = PathUtil.getFileName(symbol.filePath())
            } else {
                path = null
                fileName = symbol.filePath()
            }

            FilePathReference(element, range, range, path, fileName)
        }.toTypedArray<BaseFileReference>()

        // several targets are combined into a single reference
        if(references.size > 1) return arrayOf(MultiFileReference(references, element))

        @Suppress("UNCHECKED_CAST")
        return references as Array<PsiReference>
    }
}
