/*
 * Supplies a value of type T through a Kotlin coroutine continuation given to fetch.
 */
package pro.drabeno.shell;

import kotlin.coroutines.Continuation;

public interface SuspendSupplier<T> {
   Object fetch(Continuation<? super T> completion);
}
