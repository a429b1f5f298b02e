package pro.drabeno.shell;

import com.intellij.util.ThrowableRunnable;

public final class ElementTask<T extends Throwable> implements ThrowableRunnable {
   final VariableCompletionCollector executor;
   final CollectRequest target;

   @Override
   public void run() {
      this.executor.resolveFileTraced(this.target, this.executor.getExactMatch(),
            this.executor.getSkipFilter());
   }

   public ElementTask(VariableCompletionCollector executor, CollectRequest target) {
      super();
      this.executor = executor;
      this.target = target;
   }
}
