package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.openapi.project.DumbAware;

/**
 * Contributes completions for shell scripts in the basic completion phase.
 */
public final class BasicCompletionContributor extends CompletionContributor implements DumbAware {

	/**
	 * Registers the basic-type completion providers.
	 */
	public BasicCompletionContributor() {
		extend(CompletionType.BASIC, ShellCompletionPatterns.getCompletionPattern(), new ShellCompletionProvider(true));
		extend(CompletionType.BASIC, ShellReferencePatterns.getInsideReferencePattern(), new ShellCompletionProvider(false));
	}
}
