/*
 * Action handler that starts the live template registered under templateId in the current editor;
 * if no template has that id, invoking it has no effect.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.CodeInsightActionHandler;
import com.intellij.codeInsight.template.Template;
import com.intellij.codeInsight.template.TemplateManager;
import com.intellij.codeInsight.template.impl.TemplateSettings;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

final class TemplateInvokeHandler implements CodeInsightActionHandler {
   @NotNull
   private final String templateId;

   public TemplateInvokeHandler(@NotNull String templateId) {
      this.templateId = templateId;
   }

   @NotNull
   public final String getTemplateId() {
      return this.templateId;
   }

   public void invoke(@NotNull Project project, @NotNull Editor editor, @NotNull PsiFile file) {
      Template found = TemplateSettings.getInstance().getTemplateById(this.templateId);
      // A missing template is ignored silently; no error is reported.
      if (found == null) {
         return;
      } else {
         Template template = found;
         // Committing first makes the PSI match the editor text before ShellEditorSupport prepares
         // the file and the template starts.
         PsiDocumentManager.getInstance(project).commitDocument(editor.getDocument());
         ShellEditorSupport.INSTANCE.prepare(editor, file);
         TemplateManager.getInstance(project).startTemplate(editor, template);
      }
   }
}
