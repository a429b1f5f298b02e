/*
 * Adapts a ShellCompletionItem into a completion popup entry. The item's name is the string that
 * gets matched and inserted, while rendering shows a friendlier label, type text and a fixed icon.
 * getContext wraps the same project, file and name into a LazyPresentableElement, whose details
 * come from a LookupContextSupplier built around this entry.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import kotlin.jvm.functions.Function0;

import pro.drabeno.LookupIcons;
import pro.drabeno.ShellCompletionItem;

public final class CompletionLookupElement extends LookupElement implements ShellContextHolder {

	private final Project project;
	private final PsiFile file;
	private final ShellCompletionItem element;

	public CompletionLookupElement(Project project, PsiFile file, ShellCompletionItem element) {
		this.project = project;
		this.file = file;
		this.element = element;
	}

	@Override
	public String getLookupString() {
		return element.getName();
	}

	@Override
	public void renderElement(LookupElementPresentation presentation) {
		// The presentable name is optional, so when it is null the label falls back to the lookup
		// name: an item named "foo" with no presentable name shows "foo".
		String text = this.element.getPresentableName();
		if (text == null) {
			text = this.element.getName();
		}

		presentation.setItemText(text);
		presentation.setTypeText(this.element.getTypeText());
		presentation.setIcon(LookupIcons.SCRIPT_ELEMENT);
	}

	@Override
	public LazyPresentableElement getContext() {
		// The supplier is given this entry itself, so its work waits until the lazy element calls
		// it.
		return new LazyPresentableElement(project, file, element.getName(), (Function0) new LookupContextSupplier(this));
	}

	public static final Project getProject(CompletionLookupElement lookupElement) {
		return lookupElement.project;
	}

	public static final ShellCompletionItem getElement(CompletionLookupElement lookupElement) {
		return lookupElement.element;
	}
}
