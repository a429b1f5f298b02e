package pro.drabeno.shell.runConfig

import com.intellij.execution.target.TargetEnvironmentRequest

/** Target paths joined in the request's target separator (as TargetPaths' joinPaths joins them). */
internal class VolumeSeparatorMapper(private val request: TargetEnvironmentRequest) : (Collection<String>) -> String {
    override fun invoke(parts: Collection<String>): String =
        parts.joinToString(request.targetPlatform.platform.fileSeparator.toString())
}
