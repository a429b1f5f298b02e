package pro.drabeno.shell

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body resolving a string from the context, using the default arguments.
 */
private class ResolveStringCoroutine(private val context: ShellContext) : suspend CoroutineScope.() -> String {
    override suspend fun invoke(scope: CoroutineScope): String = (context as DefaultShellContext).resolveString()
}
