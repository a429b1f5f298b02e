/*
 * Provides extension helpers that build target-side paths with the target platform's file
 * separator, deferring the string work until the target values resolve.
 */
package pro.drabeno.shell.runConfig

import com.intellij.execution.target.TargetEnvironmentRequest
import com.intellij.execution.target.value.TargetValue
import java.nio.file.Path

fun TargetValue<String>.appendPath(request: TargetEnvironmentRequest, path: Path): TargetValue<String> {
    val fileSeparator = request.targetPlatform.platform.fileSeparator
    // Each name element of path is joined with the separator. For a base of /opt and a path of a/b
    // on a Unix-like target, the result is /opt/a/b.
    return TargetValue.map(this) { "$it$fileSeparator${path.joinToString(fileSeparator.toString()) { segment -> segment.toString() }}" }
}

fun TargetValue<String>.joinPaths(request: TargetEnvironmentRequest, vararg values: TargetValue<String>): TargetValue<String> =
    TargetValue.composite(listOf(this) + values) { joined -> joined.joinToString(request.targetPlatform.platform.fileSeparator.toString()) }
