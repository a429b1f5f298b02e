package pro.drabeno.shell

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiNameIdentifierOwner
import com.intellij.spellchecker.inspections.IdentifierSplitter
import com.intellij.spellchecker.tokenizer.TokenConsumer
import com.intellij.spellchecker.tokenizer.Tokenizer

/** Gives the spellchecker the name of a declaration, split as an identifier; a rename fixes a misspelling. */
object IdentifierTokenizer : Tokenizer<PsiNameIdentifierOwner>() {
    override fun tokenize(element: PsiNameIdentifierOwner, consumer: TokenConsumer) {
        val identifier = element.nameIdentifier ?: return
        val text = identifier.text
        if (text.isEmpty()) return
        consumer.consumeToken(element, text, true, identifier.textRange.startOffset - element.textRange.startOffset,
            TextRange.allOf(text), IdentifierSplitter.getInstance())
    }
}
