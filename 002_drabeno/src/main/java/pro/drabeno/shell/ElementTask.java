/*
 * Runnable that passes its stored element, with the executor's scope and options, to
 * ShellExecutor.processElement. The target is cast to ResolveContext when it runs, so it must be
 * one or a ClassCastException is thrown.
 */
package pro.drabeno.shell;

import com.intellij.util.ThrowableRunnable;

public final class ElementTask<T extends Throwable> implements ThrowableRunnable {
   final ShellExecutor executor;
   final ShellElement target;

   @Override
   public void run() {
      ShellExecutor.processElement(this.executor, (ResolveContext) this.target,
            ShellExecutor.getScope(this.executor),
            ShellExecutor.getOptions(this.executor));
   }

   public ElementTask(ShellExecutor executor, ShellElement target) {
      super();
      this.executor = executor;
      this.target = target;
   }
}
