package pro.drabeno.shell

import com.intellij.openapi.application.ApplicationManager
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import pro.drabeno.FunctionDefinition
import pro.drabeno.calculateScopeTree
import pro.drabeno.findScopeOwner

object ReferenceSupport {
    /** How the include resolver walks the definitions and the includes of a file. */
    object SymbolSearchDelegate {
        /** The definitions from the end of the file back, the last one first, as the includes are walked. */
        fun candidateOrder(): Comparator<Candidate> = compareByDescending { PackedRanges.getStart(it.symbol.textOffset) }

        /** The packed scope of the function that holds the offset, -1 at the top level. */
        fun endOffsetOf(file: PsiFile, offset: Int): Long = calculateScopeTree(file.findElementAt(offset)?.findScopeOwner())

        /** Whether the function that holds the offset declares the name local before it. */
        fun matchesText(name: String, file: PsiFile, offset: Int): Boolean =
            file.findElementAt(offset)?.findScopeOwner()?.containsOffset(name, PackedRanges.fromOffsets(offset, offset)) == true
    }
}

/** Whether the function declares the name local (`local`, `declare`, `typeset`) at or before the packed place. */
fun FunctionDefinition.containsOffset(name: String, place: Long): Boolean =
    ShellDeclarations.declaresLocal(this, name, PackedRanges.getStart(place))

/** The packed range of the element. */
val PsiElement.dispos: Long get() = PackedRanges.fromTextRange(textRange)

/** Whether a resolve must load no file's tree: in the host's internal mode, which checks it. */
object IndexingMode {
    fun shouldDisallowTreeLoading(): Boolean = ApplicationManager.getApplication()?.isInternal == true
}
