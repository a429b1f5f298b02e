/*
 * Reads the current thread context, and runs an action with a given coroutine context installed on
 * the calling thread.
 */
package pro.drabeno;

import com.intellij.concurrency.ThreadContext;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.application.AccessToken;

import kotlin.coroutines.CoroutineContext;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class ExecutionCoroutines {
   @NotNull
   public static final CoroutineContext currentCoroutineContext() {
      return ThreadContext.currentThreadContext();
   }

   public static final <T> T runWithThreadContext(@NotNull ExecutionEnvironment environment, @NotNull CoroutineContext context, Function0<? extends T> action) {
      // The token restores the previous thread context when closed. closeFinally closes it even
      // when the action throws, attaching any close failure to the action's error instead of
      // hiding it.
      AccessToken accessToken = ThreadContext.installThreadContext(context, true);
      Throwable error = null;

      try {
         int i = 0;
         return (T)action.invoke();
      } catch (Throwable e) {
         error = e;
         throw e;
      } finally {
         AutoCloseableKt.closeFinally(accessToken, error);
      }
   }

   public static final <T> T runInEnvironment(@NotNull ExecutionEnvironment environment, Function0<? extends T> action) {
      return (T)action.invoke();
   }
}
