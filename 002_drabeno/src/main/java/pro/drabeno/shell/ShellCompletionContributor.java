/*
 * Registers basic code completion so that BashCompletionProvider3 supplies suggestions wherever
 * the pattern from ShellParentPattern matches. DumbAware lets completion run while indexes are
 * still being built.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.openapi.project.DumbAware;
import com.intellij.patterns.ElementPattern;

public final class ShellCompletionContributor extends CompletionContributor implements DumbAware {
   public ShellCompletionContributor() {
      ElementPattern pattern = ShellParentPattern.getParentPattern();
      CompletionProvider provider = (CompletionProvider)(new BashCompletionProvider3());
      this.extend(CompletionType.BASIC, pattern, provider);
   }
}
