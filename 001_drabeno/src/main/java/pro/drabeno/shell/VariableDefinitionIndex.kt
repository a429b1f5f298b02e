package pro.drabeno.shell

import com.intellij.openapi.fileTypes.FileType
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.util.indexing.DataIndexer
import com.intellij.util.indexing.FileBasedIndex
import com.intellij.util.indexing.FileBasedIndexExtension
import com.intellij.util.indexing.FileContent
import com.intellij.util.indexing.ID
import com.intellij.util.indexing.PsiDependentFileContent
import pro.drabeno.AssignmentElement
import pro.drabeno.AssignmentExpressionImpl
import pro.drabeno.GenericCommandDirective
import pro.drabeno.BashFileType
import pro.drabeno.ShellScriptFileType
import pro.drabeno.WordLeaf
import pro.drabeno.declaredRange
import pro.drabeno.findParentArithmeticElement

/**
 * The definitions index (ShellIndexKeys.PAGE_INDEX) that the include resolver and the variable completion read: each
 * variable a script assigns or declares, by name, in text order. A definition's symbol holds the packed range from its
 * name to the end of its assignment (`textOffset`), the start and end of the command that assigns it (`illegalStartOffset`, `illegalEndOffset`), the
 * packed scope of the function it is local to (`foldValue`, -1 for a global) and whether it is local or global
 * (`target`); its position is that scope too, which the include resolver checks a use against.
 */
class VariableDefinitionIndex : FileBasedIndexExtension<String, FileIndexEntry>() {
    override fun getName(): ID<String, FileIndexEntry> = ShellIndexKeys.PAGE_INDEX

    override fun getInputFilter(): FileBasedIndex.InputFilter =
        ShellInputFilter(arrayOf<FileType>(BashFileType, ShellScriptFileType))

    override fun dependsOnFileContent(): Boolean = true

    override fun getVersion(): Int = 3

    override fun getIndexer(): DataIndexer<String, FileIndexEntry, FileContent> =
        DataIndexer { content -> definitions((content as PsiDependentFileContent).psiFile) }

    private fun definitions(file: PsiFile): Map<String, FileIndexEntry> {
        val byName = LinkedHashMap<String, MutableList<Candidate>>()
        // an assignment (also one in arithmetic, `(( i = 0 ))`), or a name that a declaration command gives without a value
        // (`local NAME`, `export NAME`); not one before a command's name (`LANG=C sort`), which is that command's alone
        val definitions = PsiTreeUtil.findChildrenOfAnyType(file, AssignmentElement::class.java, AssignmentExpressionImpl::class.java, WordLeaf::class.java)
            .filter { it !is WordLeaf || ShellSymbolReferenceContributor.declaredName(it) }
            .filter { it !is AssignmentElement || PsiTreeUtil.getNextSiblingOfType(it, GenericCommandDirective::class.java) == null }
        for (assignment in definitions) {
            val name = ShellDeclarations.nameOf(assignment)?.takeIf { it.isNotEmpty() } ?: continue
            val holder = if (assignment is WordLeaf) assignment.parent else assignment
            val command = if (holder.parent is PsiFile) holder.textRange else holder.parent.textRange
            val owner = ShellDeclarations.localOwner(assignment)
            val scope = owner?.let { findParentArithmeticElement(it)?.declaredRange() }
            val symbol = ResolveState2(
                name,
                // from the name to the end of the assignment: a use in its own value comes before that end
                textOffset = PackedRanges.fromOffsets((ShellDeclarations.nameLeaf(assignment) ?: assignment).textRange.startOffset,
                    assignment.textRange.endOffset),
                illegalStartOffset = command.startOffset.toLong(),
                illegalEndOffset = command.endOffset.toLong(),
                foldValue = PackedRanges.fromNullableTextRange(scope),
                target = if (owner == null) ReferenceTarget.GlobalVariable else ReferenceTarget.LocalVariable,
            )
            byName.getOrPut(name) { ArrayList() }.add(Candidate(symbol, symbol.foldValue))
        }
        return byName.mapValues { (name, candidates) -> FileIndexEntry(name, candidates) }
    }
}
