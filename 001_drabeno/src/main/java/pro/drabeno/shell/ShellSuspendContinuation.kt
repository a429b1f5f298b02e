@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pro.drabeno.shell

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of ShellSession.await: stores the resumed result and marks the label before re-entering.
internal class ShellSuspendContinuation(private val session: ShellSession, continuation: Continuation<Any?>) :
        ContinuationImpl(continuation) {
    var label = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit flags a resumed call for await while the lower bits still hold the
        // state index.
        this.label = this.label or Int.MIN_VALUE
        return session.await(this)
    }
}
