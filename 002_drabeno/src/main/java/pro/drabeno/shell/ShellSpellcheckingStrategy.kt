/*
 * Chooses the tokenizer the spellchecker applies to each PSI element, and the first matching case
 * in the when wins.
 */
package pro.drabeno.shell

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiNameIdentifierOwner
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy
import com.intellij.spellchecker.tokenizer.Tokenizer
import pro.drabeno.BashNamedElement3
import pro.drabeno.SimpleCommandStatement
import pro.drabeno.ShellTokenTypes
import pro.drabeno.NamedDeclaration
import pro.drabeno.PsiTreeHelper2

class ShellSpellcheckingStrategy : SpellcheckingStrategy() {

    override fun getTokenizer(element: PsiElement): Tokenizer<*> {
        val elementType = PsiTreeHelper2.getElementType(element)
        return when {
            // These token types are checked as plain text
            elementType in ShellTokenSets.getTokens() -> TEXT_TOKENIZER

            // A named element that is not its parent's name element is checked only when
            // expandable. If it is the parent's name element, it falls through to the later cases.
            element is BashNamedElement3 && (element.parent as? BashNamedElement3)?.nameElement != element -> {
                if (element.isExpandable) SpellcheckTokenizer.INSTANCE else EMPTY_TOKENIZER
            }
            elementType == ShellTokenTypes.WORD -> {
                // A WORD is checked only as the name part of a declaration that sits in a simple
                // command, and not when isWithinCommand holds. Every other WORD gets no checking.
                if ((element.parent is NamedDeclaration && element.parent.parent is SimpleCommandStatement) &&
                    !PsiTreeHelper2.isWithinCommand(element)
                )
                    ShellSpellcheckTokenizer.INSTANCE else EMPTY_TOKENIZER
            }
            // Declaration, no need to check
            element.parent is PsiNameIdentifierOwner && (element.parent as PsiNameIdentifierOwner).nameIdentifier == element -> EMPTY_TOKENIZER
            else -> {
                // Remaining elements get identifier checking only if they own a non-null name
                // identifier.
                if (element is PsiNameIdentifierOwner && (element as PsiNameIdentifierOwner).nameIdentifier != null) IdentifierTokenizer else EMPTY_TOKENIZER
            }
        }
    }

}
