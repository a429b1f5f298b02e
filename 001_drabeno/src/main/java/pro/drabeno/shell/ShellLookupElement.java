/*
 * Wraps a PathReference as a completion entry. The path is the text that gets inserted, and the
 * display name is shown when present. It also offers a preview that looks up documentation for
 * that path in the stored project.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import pro.drabeno.BashIcons;
import pro.drabeno.PathReference;

public final class ShellLookupElement extends LookupElement implements PreviewableLookup {

    private final Project project;
    private final PsiFile file;
    private final PathReference element;

    public ShellLookupElement(Project project, PsiFile file, PathReference element) {
        this.project = project;
        this.file = file;
        this.element = element;
    }

    @Override
    public String getLookupString() {
        return this.element.getPath();
    }

    @Override
    public void renderElement(LookupElementPresentation presentation) {
        String s = this.element.getDisplayName();
        // A null display name falls back to the path, so the entry always has item text.
        if (null == s) s = this.element.getPath();
        presentation.setItemText(s);
        presentation.setTypeText(this.element.getTypeText());
        presentation.setIcon(BashIcons.ICON);
    }

    @Override
    public ComputedShellItem getPreview() {
        // The lambda runs later, when the preview needs its text, and is not run here.
        return new ComputedShellItem(project, file, element.getPath(), ((p) -> resolveDisplayPath(this, p)));
    }

    private static final String resolveDisplayPath(ShellLookupElement item, Project p) {
        // The lookup uses the project stored on the item, not the Project passed into the lambda.
        return ShellDocumentationKt.findVariableDoc(item.project, item.element.getPath());
    }
}
