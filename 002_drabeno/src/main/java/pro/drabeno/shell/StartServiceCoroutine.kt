package pro.drabeno.shell

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that resumes the stack of the debug process's controller.
 */
private class StartServiceCoroutine(private val debugProcess: ShellDebugProcess) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        debugProcess.currentSuspendContext().resumeStack()
    }
}
