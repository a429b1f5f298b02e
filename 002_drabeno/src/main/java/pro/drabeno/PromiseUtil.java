/*
 * Bridges a CompletableFuture to a Promise. A new promise is returned at once and is passed to a
 * completion function that receives the future's value and error when it finishes.
 */
package pro.drabeno;

import java.util.concurrent.CompletableFuture;

import kotlin.jvm.functions.Function2;

import org.jetbrains.concurrency.Promise;

public final class PromiseUtil {
    public static final <T> Promise<T> toPromise(CompletableFuture<T> future) {
        final var promise = new SilentAsyncPromise<T>();
        Function2 function = new CompletionFunction<T>(promise);
        // whenComplete fires on success and failure alike; on success error is null, on failure
        // value is null.
        future.whenComplete((value, error) -> invokeCompletion(function, value, error));
        return promise;
    }

    private static final void invokeCompletion(Function2 function, Object value, Object error) {
        // Raw call, so both arguments reach the function without type checks.
        function.invoke(value, error);
    }
}
