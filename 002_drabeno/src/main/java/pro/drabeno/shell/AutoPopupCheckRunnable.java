/*
 * Decides whether includer completions should be offered for one completion request and passes
 * that decision to a callback.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.util.ThrowableRunnable;

import kotlin.jvm.functions.Function1;

import pro.drabeno.DrabeNoSettings;

public final class AutoPopupCheckRunnable<T extends Throwable> implements ThrowableRunnable {
   final CompletionParameters keycharOrNull;
   final Function1 completedNodes;

   public AutoPopupCheckRunnable(CompletionParameters parameters, Function1 callback) {
      this.keycharOrNull = parameters;
      this.completedNodes = callback;
   }

   @Override
   public final void run() {
      boolean enabled;
      // True only when includer completions are not hidden and either the popup was invoked
      // explicitly or autopopup includer completions are allowed. For example, an autopopup with
      // showAutopopupIncluderCompletions off gives false. Settings are read again on each run.
      if (!DrabeNoSettings.Companion.getSettings().hideIncluderCompletions && (!this.keycharOrNull.isAutoPopup() || DrabeNoSettings.Companion.getSettings().showAutopopupIncluderCompletions)) {
         enabled = true;
      } else {
         enabled = false;
      }

      this.completedNodes.invoke(enabled);
   }
}
