/*
 * Reports to a completion callback whether includer completions should be offered, reading the
 * shared ShellConfig settings at the moment the runnable runs rather than when it is built.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.util.ThrowableRunnable;

import kotlin.jvm.functions.Function1;

import pro.drabeno.ShellConfig;

public final class CompletionAutoPopupRunnable<T extends Throwable> implements ThrowableRunnable {
    final CompletionParameters parameters;
    final Function1 consumer;

    public CompletionAutoPopupRunnable(CompletionParameters parameters, Function1 consumer) {
        this.parameters = parameters;
        this.consumer = consumer;
    }

    @Override
    public final void run() {
        // Completion is off whenever the settings say disabled; otherwise an explicit completion
        // is always allowed, while an automatic popup also needs showAutopopupIncluderCompletions.
        boolean enabled = !ShellConfig.settings.getState().disabled
                && (!this.parameters.isAutoPopup() || ShellConfig.settings.getState().showAutopopupIncluderCompletions);
        this.consumer.invoke(enabled);
    }
}
