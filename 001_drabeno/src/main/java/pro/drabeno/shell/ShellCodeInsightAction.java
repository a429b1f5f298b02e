/*
 * Base for editor actions limited to certain shell dialects: a subclass supplies a handler and its
 * supported dialects, the action is valid only in files that matchesDialects accepts for them, and
 * a context-aware handler can further disable it.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.CodeInsightActionHandler;
import com.intellij.codeInsight.actions.CodeInsightAction;
import com.intellij.codeInsight.generation.actions.GenerateActionPopupTemplateInjector;
import com.intellij.lang.ContextAwareActionHandler;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.BashPsiUtilsKt;
import pro.drabeno.ShellType;

public abstract class ShellCodeInsightAction extends CodeInsightAction implements GenerateActionPopupTemplateInjector {
   @NotNull
   private final CodeInsightActionHandler handler;
   @NotNull
   private final ShellType[] supportedTypes;

   public ShellCodeInsightAction(@NotNull CodeInsightActionHandler handler, @NotNull ShellType[] supportedTypes) {
      this.handler = handler;
      this.supportedTypes = supportedTypes;
   }

   protected boolean isValidForFile(@NotNull Project project, @NotNull Editor editor, @NotNull PsiFile file) {
      // Validity depends only on the file and project; the editor and caret position play no part
      // here.
      return BashPsiUtilsKt.matchesDialects(file, this.supportedTypes, project);
   }

   @NotNull
   protected CodeInsightActionHandler getHandler() {
      return this.handler;
   }

   /**
    * Returns null, so no edit-template action is offered for these actions in the generate popup.
    */
   @Nullable
   public AnAction createEditTemplateAction(@Nullable DataContext dataContext) {
      return null;
   }

   /**
    * Runs after the platform's own update and can only narrow it: a disabled action stays
    * disabled, an enabled one stays enabled only if a ContextAwareActionHandler reports it
    * available for the quick list, and other handlers leave the state from super unchanged.
    */
   @Override
   protected void update(@NotNull Presentation presentation, @NotNull Project project, @NotNull Editor editor, @NotNull PsiFile file, @NotNull DataContext dataContext, @Nullable String actionPlace) {
      super.update(presentation, project, editor, file, dataContext, actionPlace);
      if (this.handler instanceof ContextAwareActionHandler && presentation.isEnabled()) {
         presentation.setEnabled(((ContextAwareActionHandler)this.handler).isAvailableForQuickList(editor, file, dataContext));
      }

   }
}
