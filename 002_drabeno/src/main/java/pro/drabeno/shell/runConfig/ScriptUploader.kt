package pro.drabeno.shell.runConfig

import com.intellij.execution.target.LanguageRuntimeType
import com.intellij.execution.target.TargetEnvironmentRequest
import com.intellij.execution.target.value.DeferredTargetValue
import com.intellij.execution.target.value.TargetValue
import java.nio.file.Path

/** Puts a run's script on the run target. */
internal object ScriptUploader {
    /**
     * A script inside the uploaded working directory is found there, by its path relative to the directory; any
     * other script is uploaded to the scripts volume.
     */
    @JvmStatic
    fun uploadScript(
        workingDirectory: Path?,
        script: Path,
        request: TargetEnvironmentRequest,
        workingDirectoryValue: TargetValue<String>?,
        uploader: TargetUploader,
        scriptVolume: LanguageRuntimeType.VolumeDescriptor,
    ): TargetValue<String> {
        if (workingDirectory != null && workingDirectoryValue != null && script.startsWith(workingDirectory)) {
            val relative = workingDirectory.relativize(script).toString().replace('\\', '/')
            val value = DeferredTargetValue(script.toString())
            workingDirectoryValue.targetValue.then { value.resolve("$it/$relative") }
            return value
        }
        return uploader.uploadFile(request, scriptVolume, script)
    }
}
