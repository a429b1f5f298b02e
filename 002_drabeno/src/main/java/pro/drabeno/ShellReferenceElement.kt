/*
 * Finds what a shell command's arguments point at and resolves it to files or directories.
 * getMatchInfo picks the first argument not matching a fixed text and returns its range in the
 * parent, its text and the elements it was built from; findFirstTarget takes the first of those
 * elements. Both file lookups prefer path references, deduplicated by range, and otherwise resolve
 * a reference found on that first target.
 */
package pro.drabeno

import com.intellij.lang.ASTNode
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.PsiWhiteSpace
import pro.drabeno.shell.PathPartReference
import pro.drabeno.shell.BindableFileReference

abstract class ShellReferenceElement(node: ASTNode) : Command2(node), ShellCommandElement {

  companion object {
    // decodes the obfuscated literal
    private val matchText: String =
      ("".toCharArray()
        .apply {
          val keys = intArrayOf(49, 121, 38, 80, 118, 124, 9)
          for (i in 0 until size) {
            this[i] = (this[i].code xor (111 xor keys[i % 7])).toChar()
          }
        })
        .concatToString()
        .intern()
  }

  override fun getMatchInfo(): Triple<TextRange, String?, List<PsiElement>>? {
    val elements = getArguments()
    // No arguments, or every argument matching the fixed text, yields null.
    if (elements.isEmpty()) return null
    val info =
      elements.firstOrNull {
        !it.textMatches(matchText)
      } ?: return null
    // The exact class is compared, so subclasses of ShellWordLeaf take the plain branch below.
    return if (info::class.java == ShellWordLeaf::class.java) {
      var result = ""
      val targets = mutableListOf<PsiElement>()
      // Lets the IDE abort this read when cancellation is requested, by throwing here and inside
      // the loop.
      ProgressManager.checkCanceled()
      val firstChild = info.firstChild
      if (firstChild != null) {
        val queue = ArrayDeque<PsiElement>()
        queue.add(firstChild)
        while (queue.isNotEmpty()) {
          ProgressManager.checkCanceled()
          // The walk starts at the word's first child and moves along next siblings, concatenating
          // text and recording each visited element as a target.
          val current = queue.removeLast()
          if (current is PsiWhiteSpace) {
            // skip a run of whitespace and continue with the next non-whitespace sibling
            var element: PsiElement? = current
            while (element != null && element is PsiWhiteSpace) {
              element = element.nextSibling
            }
            if (element != null) {
              queue.addLast(element)
            }
            continue
          }
          // Declarations contribute their name instead of their raw text, and other elements are
          // unescaped first.
          val text = if (current is NamedDeclaration) current.name else TextUtil.unescape(current.text)
          result += text
          targets.add(current)
          val step = DebugStep.StepOver
          if (step == DebugStep.Stop) break
          val nextSibling = current.nextSibling
          if (nextSibling != null) {
            queue.addLast(nextSibling)
          }
          if (step == DebugStep.StepInto) {
            val childElement = current.firstChild
            if (childElement != null) {
              queue.addLast(childElement)
            }
          }
        }
      }
      // The range is relative to the parent: an argument at offset 4 with length 6 gives 4..10.
      Triple(
        info.startOffsetInParent.let { TextRange(it, it + info.textLength) },
        result,
        targets
      )
    } else {
      if (info is NamedDeclaration) {
        // The name range is shifted by the argument's offset so it is in parent coordinates too.
        Triple(info.nameRange().shiftRight(info.startOffsetInParent), info.name, listOf(info))
      } else {
        Triple(
          info.startOffsetInParent.let { TextRange(it, it + info.textLength) }, info.toString(),
          listOf(info)
        )
      }
    }
  }

  override fun findFirstTarget(): PsiElement? = getMatchInfo()?.third?.firstOrNull()

  /**
   * When several path-part references share a range, only the last of each group is kept; no path
   * gives an empty list.
   */
  override fun getPathReferences(): List<BindableFileReference> = getPath()
    ?.references
    ?.filterIsInstance<PathPartReference>()
    ?.groupBy { it.rangeInFile() }
    ?.mapNotNull { it.value.lastOrNull() }
    .orEmpty()

  /**
   * Every resolved file-system item is returned; only when none resolve does it fall back to the
   * single item from findTargetElement.
   */
  override fun getFileSystemItems(): List<PsiFileSystemItem> =
    getPathReferences().mapNotNull { it.resolve() as? PsiFileSystemItem }.takeUnless(List<*>::isEmpty)
      ?: ((findTargetElement() as? PsiFileSystemItem)?.let(::listOf) ?: emptyList())

  /**
   * The sequence stops resolving at the first reference that yields a file-system item.
   */
  override fun resolveFileSystemItem(): PsiFileSystemItem? =
    getPathReferences().asSequence().mapNotNull { it.resolve() as? PsiFileSystemItem }.firstOrNull()
      ?: (findTargetElement() as? PsiFileSystemItem)

  /**
   * Resolves the last reference found on the first match target, giving null if any step is
   * missing.
   */
  private fun findTargetElement(): PsiElement? = findFirstTarget()
    ?.let { ReferenceUtil.findReferences(it) }
    ?.lastOrNull()
    ?.resolve()
}
