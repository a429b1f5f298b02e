package pro.drabeno.shell.runConfig

import com.intellij.execution.target.LanguageRuntimeType
import com.intellij.execution.target.TargetEnvironmentRequest

/** The shell language runtime of run targets, whose configuration is [BashProRuntimeConfiguration]. */
class BashLanguageRuntimeType : LanguageRuntimeType<BashProRuntimeConfiguration>(TYPE_ID) {
    override fun createDefaultConfig() = BashProRuntimeConfiguration()

    companion object {
        const val TYPE_ID = "ShellRuntime"

        private val workingDirectory = VolumeDescriptors.volume("workingDirectory")
        private val scripts = VolumeDescriptors.volume("scripts")

        /** The volume a run's working directory is uploaded to. */
        fun getVolumeDescriptor(request: TargetEnvironmentRequest): LanguageRuntimeType.VolumeDescriptor = workingDirectory

        /** The volume a script outside the working directory is uploaded to. */
        fun getScriptVolumeType(): LanguageRuntimeType.VolumeDescriptor = scripts
    }
}
