/*
 * Looks up a live template by the stored id and starts it in the editor, after committing the
 * document and completing the caret line; if no template has that id, it does nothing.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.CodeInsightActionHandler;
import com.intellij.codeInsight.template.Template;
import com.intellij.codeInsight.template.TemplateManager;
import com.intellij.codeInsight.template.impl.TemplateSettings;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;

final class TemplateInsertHandler implements CodeInsightActionHandler {

    private final String templateId;

    public TemplateInsertHandler(String templateId) {
        this.templateId = templateId;
    }

    public final String getTemplateId() {
        return templateId;
    }

    public void invoke(Project project, Editor editor, PsiFile file) {
        TemplateSettings manager = TemplateSettings.getInstance();
        Template template = manager.getTemplateById(templateId);
        if (template == null) {
            return;
        }

        Document document = editor.getDocument();
        // The commit runs before completeLine so that the PSI file matches the editor text it is
        // about to work on.
        PsiDocumentManager.getInstance(project).commitDocument(document);

        var lineEnd = CaretLineEndHandler.INSTANCE;
        // The line is completed before the template starts, so the template is inserted at the
        // caret after completeLine has finished.
        lineEnd.completeLine(editor, file);
        TemplateManager.getInstance(project).startTemplate(editor, template);
    }

}
