/*
 * Produces the command and path-mapping mode for each invocation, or null when no registered type
 * fits. All lookups use the ShellRegistry singleton, and the outcomes treat pathMapper
 * differently: filter matches merge it, shebang files keep it unchanged, and the path fallback
 * replaces it with the found type's mapping.
 */
package pro.drabeno.shell.runConfig

import pro.drabeno.BashFileLocator
import pro.drabeno.ShellCommand
import pro.drabeno.ShellDialect
import pro.drabeno.shell.InterpreterMode
import pro.drabeno.shell.ShellCommandType
import pro.drabeno.shell.ShellRegistry

/**
 * Resolves the interpreter command and path mapping for a run configuration.
 * Snippet sources are matched by generic filters only; other sources are resolved
 * from the script file and fall back to a lookup by the script's path.
 */
private class RunTargetResolver(
    private val resolveMode: ScriptSourceType,
    private val source: ScriptLocation?,
    private val runConfiguration: ShellRunConfiguration,
    private val pathMapper: InterpreterMode
) : () -> Pair<ShellCommand, InterpreterMode>? {

    companion object {

        private const val LOG_TAG = ""
    }

    override fun invoke(): Pair<ShellCommand, InterpreterMode>? = when (resolveMode) {
        ScriptSourceType.SNIPPET -> resolveCommand(BashTypeChecker.INSTANCE, PhpTypeFilter.DEFAULT)
        else -> (try {
            // A missing path, an unlocated file or absent fileInfo gives null, which sends control
            // to the path-based fallback.
            val fileInfo = source?.pathOrNull
                ?.let { BashFileLocator.locate(it, runConfiguration.project) }
                ?.fileInfo
            when {
                fileInfo?.dialectInfo == null -> null
                fileInfo.dialect == ShellDialect.Shebang -> {
                    // If ShellRegistry.create returns null, the command taken from the file is
                    // used directly.
                    val registry = fileInfo.languageRegistry as ShellCommand
                    Pair(ShellRegistry.INSTANCE.create(registry) ?: registry, pathMapper)
                }
                else -> resolveCommand(TypeMatchFilter(fileInfo), FallbackTypeMatchFilter(fileInfo))
            }
        } catch (e: Exception) {
            log.debug(LOG_TAG, e)
            null
        }) ?: ShellRegistry.INSTANCE.findByPath(source?.pathOrNull)
            ?.let { Pair(it.createCommand(emptyList()), it.pathMapping) }
    }

    /**
     * Filters are tried in order and the first one that finds a type wins, so TypeMatchFilter
     * takes precedence over FallbackTypeMatchFilter.
     */
    private fun resolveCommand(
        vararg filters: (ShellCommandType) -> Boolean
    ): Pair<ShellCommand, InterpreterMode>? = filters
        .firstNotNullOfOrNull { filter -> ShellRegistry.INSTANCE.find(filter) }
        ?.let { commandType ->
            Pair(commandType.createCommand(emptyList()), pathMapper.merge(commandType.pathMapping))
        }
}
