/*
 * Feeds the word text of BashNamedElement3 elements to the spell checker as plain text, skipping
 * names the shell naming rules treat as special or as parameters.
 */
package pro.drabeno.shell;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.spellchecker.inspections.PlainTextSplitter;
import com.intellij.spellchecker.inspections.Splitter;
import com.intellij.spellchecker.tokenizer.TokenConsumer;
import com.intellij.spellchecker.tokenizer.Tokenizer;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.BashNamedElement3;
import pro.drabeno.ShellNameRules;

public final class PlainTextTokenizer extends Tokenizer<BashNamedElement3> {
   public static final PlainTextTokenizer INSTANCE = new PlainTextTokenizer();

   private PlainTextTokenizer() {
   }

   @Override
   public void tokenize(@NotNull BashNamedElement3 element, @NotNull TokenConsumer consumer) {
      String text = element.getWordText();
      // Null text, special names and parameter names produce no token at all, so they are not
      // spell-checked.
      if (text != null && !ShellNameRules.INSTANCE.isSpecialName(text) && !ShellNameRules.INSTANCE.isParameterName(text)) {
         int offset = element.getStartOffset2();
         // The whole text is submitted, with getStartOffset2 telling the consumer where it begins
         // within the element and PlainTextSplitter breaking it into words.
         consumer.consumeToken((PsiElement)element, text, true, offset, TextRange.allOf(text), (Splitter)PlainTextSplitter.getInstance());
      }
   }
}
