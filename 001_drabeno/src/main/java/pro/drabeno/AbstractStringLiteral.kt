/*
 * Shell string literal PSI element that serves as a language injection host. getHostElement counts
 * the fragment siblings before this literal, walks the enclosing holder's words and redirections
 * (or the container's symbol owners) depth-first, picks the declaration whose order matches that
 * count, and returns it only if its name matches the start element's text. isComplete then checks
 * whether that declaration's text starts with a quote, which decides whether escaping, decoding
 * and normalizing pass text through unchanged or go through TextUtil and ShellLiteralTextEscaper.
 */
package pro.drabeno

import com.intellij.lang.ASTNode
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.util.ProperTextRange
import com.intellij.openapi.util.TextRange
import com.intellij.psi.ElementManipulators
import com.intellij.psi.LiteralTextEscaper
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiLanguageInjectionHost
import com.intellij.psi.PsiWhiteSpace
import com.intellij.psi.util.parentOfTypes
import kotlin.collections.ArrayDeque

abstract class AbstractStringLiteral(node: ASTNode) : BashBaseElement(node), ShellFragment, BashInjectionHost {
  override fun getHostElement(): PsiElement? {
      val content = startElement.text ?: return null
      val variableName = content.trimStart('\n')
      val holder = parentOfTypes(ShellBlockHolder::class, ShellElementContainer::class) ?: return null

      // The number of ShellFragment siblings before this literal is the index of the declaration
      // to select.
      var countStatics = 0
      var sibling = this.prevSibling
      while (sibling != null) {
        if (sibling is ShellFragment) countStatics++
        sibling = sibling.prevSibling
      }

      val value = when (holder) {
        is ShellBlockHolder ->
          holder.words + holder.redirections
        is ShellElementContainer ->
          holder.symbolsOwners
        else -> return null
      }

      // Starts at -1 so the first declaration found gets index 0; with two fragments before this
      // literal, the third declaration in walk order across all roots is chosen.
      var countDynamics = -1
      var declaration: BashVariableDeclaration? = null
      for (current in value) {
        val root = current as PsiElement
        ProgressManager.checkCanceled()
        val firstChild = root.firstChild ?: continue

        // depth-first walk over the children, counting declarations until the matching one is reached
        val deque = ArrayDeque<PsiElement>()
        deque.add(firstChild)
        while (deque.isNotEmpty()) {
          ProgressManager.checkCanceled()
          val element = deque.removeAt(deque.lastIndex)

          // A run of whitespace is skipped by pushing the first non-whitespace sibling, so
          // whitespace is never counted or descended into.
          if (element is PsiWhiteSpace) {
            var next: PsiElement? = element
            while (next is PsiWhiteSpace) next = next.nextSibling
            if (next != null) deque.add(next)
            continue
          }

          val action = if (element is BashVariableDeclaration && ++countDynamics == countStatics) {
            declaration = element
            DebugStep.Stop
          } else {
            DebugStep.StepInto
          }
          if (action == DebugStep.Stop) break

          // The sibling is pushed before the child, so the child is popped first, giving a
          // pre-order walk.
          element.nextSibling?.let { deque.add(it) }
          if (action == DebugStep.StepInto) {
            element.firstChild?.let { deque.add(it) }
          }
        }
      }

      if (declaration != null) {
        // For arrays, leading tabs are trimmed from the name as well as newlines; other
        // declarations compare after trimming newlines only.
        return if (declaration.isArray) {
          val declName = declaration.name
          if (declName == variableName.trimStart('\t')) declaration else null
        } else {
          val declName = declaration.name
          if (declName == variableName) declaration else null
        }
      }

      return null
    }

  /**
   * The range runs from 0 to the start element's offset within this element.
   */
  override fun getRange(): TextRange = ProperTextRange(0, startElement.startOffsetInParent)

  override fun updateText(text: String): PsiLanguageInjectionHost {
    return ElementManipulators.getNotNullManipulator(this).handleContentChange(this, text) as PsiLanguageInjectionHost
  }

  override fun isValidHost(): Boolean {
    return isValid
  }

  override fun isLiteral(): Boolean {
    return node.findChildByType(ShellTokenTypes.LITERAL_TOKEN) != null
  }

  override fun isComplete(): Boolean {
    // No matching declaration means the literal is not complete.
    val hostElement = hostElement ?: return false
    val text = hostElement.text
    return text.startsWith('"') || text.startsWith('\'')
  }

  override fun createLiteralTextEscaper(): LiteralTextEscaper<out PsiLanguageInjectionHost?> {
    return if (isComplete()) LiteralTextEscaper.createSimple(this) else ShellLiteralTextEscaper(this)
  }

  override fun decodeText(text: String): String {
    return if (isComplete()) text else TextUtil.unescape(text)
  }

  override fun getHostRange(): TextRange {
    return range
  }

  override fun normalizeText(text: String): String {
    return if (isComplete()) text else TextUtil.escape(text)
  }
}
