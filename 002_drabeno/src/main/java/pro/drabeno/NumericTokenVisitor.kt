/*
 * Callback for a PSI walk that takes a numeric offset from marked commands and records
 * offset-shifted numbers from expandable named elements in a BitSet. All of its state lives in the
 * shared refs, so results build up across calls, and once stopped is true every later call returns
 * Stop unless a branch clears it.
 */
package pro.drabeno

import com.intellij.psi.PsiElement
import java.util.BitSet
import kotlin.jvm.internal.Ref

class NumericTokenVisitor(
    private val stopped: Ref.BooleanRef,
    private val lastValue: Ref.IntRef,
    private val matches: BitSet
) : (PsiElement, Int) -> DebugStep {

    override fun invoke(psiElement: PsiElement, indent: Int): DebugStep {
        when {
            psiElement is SimpleCommandStatement && psiElement.hasAttribute(attributeName) -> {
                // Either walk flag in indent stops the walk and leaves lastValue unchanged.
                if (WalkFlags.isStopFlag(indent) || WalkFlags.isExitFlag(indent)) {
                    stopped.element = true
                } else {
                    val commandName = psiElement.markers.firstOrNull()

                    // If the command has no markers, the offset is reset to 1. If the first marker
                    // is not numeric, the walk stops.
                    if (commandName == null) {
                        lastValue.element = 1
                    } else {
                        val number = commandName.text?.toIntOrNull()
                        if (number != null) {
                            lastValue.element = number
                        } else {
                            stopped.element = true
                        }
                    }
                }
            }

            psiElement is BashWordList -> {
                // This assigns rather than sets, so a word list that has an owner clears an
                // earlier stop.
                stopped.element = ShellPsiUtil2.findOwner(psiElement) == null
            }

            psiElement is SourceNode -> {
                stopped.element = ShellPsiUtil2.findScope(psiElement) == null
            }

            psiElement is NamedBashElement3 -> {
                // word.toInt() throws on non-numeric text, and a negative sum throws from
                // BitSet.set. For example, word "3" with lastValue 2 sets bit 5.
                if (psiElement.isExpandable()) {
                    val word = psiElement.getWordText()
                    if (word == "" || word == "") stopped.element = true
                    else if (word != null && psiElement.hasValidName()) {
                        // mark the numbered position, shifted by the current offset
                        matches.set(word.toInt() + lastValue.element)
                    }
                }
            }
        }

        return if (stopped.element) DebugStep.Stop else DebugStep.StepInto
    }

    private companion object {
        private const val attributeName = ""
    }
}
