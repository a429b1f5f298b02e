/*
 * Promise that stays quiet on failure: returning false from shouldLogErrors stops AsyncPromise
 * from logging the error it is rejected with.
 */
package pro.drabeno;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.concurrency.AsyncPromise;

final class SilentAsyncPromise<T> extends AsyncPromise<T> {
   protected boolean shouldLogErrors() {
      return false;
   }

   @Override
   public boolean setError(@NotNull Throwable error) {
      return super.setError(error);
   }
}
