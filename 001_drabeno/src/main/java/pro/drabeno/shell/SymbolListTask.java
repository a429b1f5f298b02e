/*
 * Background task that collects symbols from its SymbolListProvider and hands the list to the
 * callback; both happen in run on the task's background thread, so the callback cannot assume the
 * event dispatch thread.
 */
package pro.drabeno.shell;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class SymbolListTask extends Task.Backgroundable {
   final SymbolListProvider owner;
   final Function1 callback;

   public SymbolListTask(Project project, String title, boolean cancellable, SymbolListProvider owner, Function1 callback) {
      super(project, title, cancellable);
      this.owner = owner;
      this.callback = callback;
   }

   public void run(@NotNull ProgressIndicator indicator) {
      List symbols = SymbolListProvider.collectSymbols(this.owner);
      this.callback.invoke(symbols);
   }
}
