/*
 * Offers variable names as completion candidates at the position of a given PSI element.
 * isAccessible filters each named element it is given, and addResult turns an accepted one into a
 * lookup element in the result set. The two name sets are shared state between them. A name added
 * by either method is rejected by every later isAccessible call, so whichever definition of a name
 * is met first decides the outcome.
 */
package pro.drabeno.shell

import com.intellij.codeInsight.completion.CompletionResultSet
import com.intellij.codeInsight.completion.PrioritizedLookupElement
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiNameIdentifierOwner
import com.intellij.psi.PsiNamedElement
import com.intellij.psi.ResolveState
import pro.drabeno.BashArithmeticElement
import pro.drabeno.BashIcons
import pro.drabeno.BashPsiUtil
import pro.drabeno.CommentUtils
import pro.drabeno.findParentArithmeticElement
import pro.drabeno.messages.BashProBundle

open class VariableCompletionProcessor(element: PsiElement, set: CompletionResultSet) : ResolveScopeProcessor(element, null, CompletionType2.Variable, false) {
   /**
    * Filled by addResult, so a name already offered is not offered again.
    */
   private val seenNames: MutableSet<String>
   /**
    * Names hidden by an overlapping local definition; these stay rejected even when a non-local
    * definition of the same name comes later.
    */
   private val shadowedNames: MutableSet<String>
   private val resultSet: CompletionResultSet
   private val project: Project
   /**
    * May be null; two elements that both lack an enclosing arithmetic element count as being in
    * the same scope in isAccessible.
    */
   private val scope: BashArithmeticElement?

   init {
      this.resultSet = set
      this.project = element.getProject()
      this.scope = findParentArithmeticElement(element)
      this.seenNames = LinkedHashSet()
      this.shadowedNames = LinkedHashSet()
   }

   override fun hasTargetName(): Boolean {
      return true
   }

   override fun isAccessible(element: PsiNamedElement): Boolean {
      // An element that is the name identifier of its parent is rejected here and judged only
      // through that parent, so one declaration is not counted twice.
      val parentOwner = element.getParent() as? PsiNameIdentifierOwner

      if (parentOwner?.getNameIdentifier() == element) {
         return false
      } else {
         val owner = element as? PsiNameIdentifierOwner
         val e: PsiElement = owner?.getNameIdentifier() ?: element

         val name = BashPsiUtil.nameOf(e)
         if (name != null && name !in this.seenNames && name !in this.shadowedNames) {
            val info = BashPsiUtil.resolveStateOf(e, this.project)
            if (info != null) {
               // Elements whose resolve state carries no reference info are rejected.
               val definition = info.referenceInfo ?: return false
               if (definition.isLocal()) {
                  // a local definition whose range covers this position hides other definitions of the name
                  if (PositionRangeChecks
                        .isOverlapping(getOwnerKey(), getScopeElement(), CommentUtils.startOffsetOf(element), CommentUtils.endOffsetOf(findParentArithmeticElement(element)), true)
                  ) {
                     this.shadowedNames.add(name)
                  }

                  // Local definitions are never offered, whether or not they shadow the name.
                  return false
               } else {
                  // Because && binds tighter than ||, variables pass anywhere, while parameters
                  // and fields pass only when their enclosing arithmetic element equals the scope.
                  return definition.isVariable() || (definition.isParameter() || definition.isField()) && findParentArithmeticElement(element) == this.scope
               }
            } else {
               return false
            }
         } else {
            return false
         }
      }
   }

   override fun addResult(state: ResolveState, resolveState: ResolveState2, element: PsiNamedElement, extra: Long): Boolean {
      val name = resolveState.name
      // Recorded before the lookup element is built, so later candidates with this name fail in
      // isAccessible.
      this.seenNames.add(name)
      val builder = LookupElementBuilder.create(name)
         .withPresentableText("" + name).withPsiElement(element as PsiElement).withTypeText(BashProBundle.message(messageKey))
         .withIcon(BashIcons.VARIABLE)
      // A priority of -7.0 places these entries after elements given a higher priority.
      this.resultSet.addElement(PrioritizedLookupElement.withPriority(builder, -7.0))
      return true
   }

   companion object {
      /**
       * Computed once when the companion object is initialised and used as the type text of each
       * lookup element.
       */
      private val messageKey = decode("")

      // XOR-decodes an obfuscated string literal
      private fun decode(encoded: String): String {
         val chars = encoded.toCharArray()
         for (i in chars.indices) {
            val key = when (i % 7) {
               0 -> 26
               1 -> 73
               2 -> 123
               3 -> 99
               4 -> 70
               5 -> 83
               else -> 48
            }
            chars[i] = (chars[i].code xor (74 xor key)).toChar()
         }
         // Interning makes equal results share a single String instance.
         return String(chars).intern()
      }
   }
}
