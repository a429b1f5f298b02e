// Stands in for the IntelliJ Platform classes TargetEnvironment, TargetEnvironmentType, TargetEnvironmentConfiguration,
// ContributedConfigurationsList, LanguageRuntimeType, LanguageRuntimeConfiguration, TargetedCommandLine and
// TargetedCommandLineBuilder, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.target

import com.intellij.execution.ExecutionException
import com.intellij.execution.process.ProcessOutput
import com.intellij.execution.target.value.TargetValue
import com.intellij.openapi.progress.ProgressIndicator
import java.io.File
import java.nio.charset.Charset
import java.nio.file.Path
import java.util.concurrent.CompletableFuture

/** A prepared target that starts processes. */
abstract class TargetEnvironment {
    open val uploadVolumes: Map<UploadRoot, UploadableVolume> = emptyMap()

    @Throws(ExecutionException::class)
    abstract fun createProcess(commandLine: TargetedCommandLine, indicator: ProgressIndicator): Process

    class UploadRoot(localRootPath: Path, targetRootPath: TargetPath, removeAtShutdown: Boolean = false) {
        var volumeData: TargetEnvironmentType.TargetSpecificVolumeData? = null
    }

    sealed class TargetPath {
        class Temporary(hint: String? = null, parentDirectory: String? = null, prefix: String? = null) : TargetPath()
        class Persistent(absolutePath: String) : TargetPath()
    }

    interface UploadableVolume {
        fun resolveTargetPath(relativePath: String): String

        fun upload(relativePath: String, targetProgressIndicator: TargetProgressIndicator)
    }
}

/** A kind of target. */
abstract class TargetEnvironmentType<C : TargetEnvironmentConfiguration> {
    interface TargetSpecificVolumeData {
        fun toStorableMap(): Map<String, String>
    }
}

/** A configured target, with the language runtimes set up on it. */
abstract class TargetEnvironmentConfiguration {
    val runtimes = ContributedConfigurationsList<LanguageRuntimeConfiguration>()
}

/** The configurations contributed to a target. */
class ContributedConfigurationsList<C> {
    /** None: this host sets up no language runtime on a target. */
    fun resolvedConfigs(): List<C> = emptyList()
}

/** A kind of language runtime on a target, with the volumes it uploads. */
abstract class LanguageRuntimeType<C : LanguageRuntimeConfiguration>(id: String) {
    data class VolumeType(val id: String)

    data class VolumeDescriptor(
        val type: VolumeType,
        val wizardLabel: String,
        val description: String,
        val browsingTitle: String,
        val defaultPath: String,
    )

    abstract fun createDefaultConfig(): C

    /** A target that runs a script to find the runtime there. */
    interface Introspectable {
        fun promiseExecuteScript(script: List<String>): CompletableFuture<ProcessOutput>
    }
}

/** A language runtime's settings on a target: the target path of each of its volumes. */
abstract class LanguageRuntimeConfiguration(typeId: String) {
    private val targetPaths = HashMap<LanguageRuntimeType.VolumeType, String>()
    private val targetData = HashMap<LanguageRuntimeType.VolumeType, TargetEnvironmentType.TargetSpecificVolumeData>()

    fun getTargetPathValue(volumeDescriptor: LanguageRuntimeType.VolumeDescriptor): String? = targetPaths[volumeDescriptor.type]

    fun getTargetPath(volumeDescriptor: LanguageRuntimeType.VolumeDescriptor): TargetEnvironment.TargetPath =
        getTargetPathValue(volumeDescriptor)?.let { TargetEnvironment.TargetPath.Persistent(it) }
            ?: TargetEnvironment.TargetPath.Temporary()

    fun setTargetPath(volumeDescriptor: LanguageRuntimeType.VolumeDescriptor, targetPath: String?) {
        if (targetPath == null) targetPaths.remove(volumeDescriptor.type) else targetPaths[volumeDescriptor.type] = targetPath
    }

    fun getTargetSpecificData(volumeDescriptor: LanguageRuntimeType.VolumeDescriptor): TargetEnvironmentType.TargetSpecificVolumeData? =
        targetData[volumeDescriptor.type]

    fun setTargetSpecificData(volumeDescriptor: LanguageRuntimeType.VolumeDescriptor, data: TargetEnvironmentType.TargetSpecificVolumeData?) {
        if (data == null) targetData.remove(volumeDescriptor.type) else targetData[volumeDescriptor.type] = data
    }
}

/** A command line whose parts are values known once the target exists. */
class TargetedCommandLine(
    val exePath: TargetValue<String>,
    val parameters: List<TargetValue<String>>,
    val workingDirectory: TargetValue<String>?,
    val inputFile: TargetValue<String>?,
    val charset: Charset,
    val environment: Map<String, String>,
) {
    fun getCommandPresentation(target: TargetEnvironment): String =
        (listOf(exePath) + parameters).joinToString(" ") { it.targetValue.blockingGet(0) ?: "" }
}

/** Builds a targeted command line. */
class TargetedCommandLineBuilder(val request: TargetEnvironmentRequest) {
    private var exePath: TargetValue<String> = TargetValue.fixed("")
    private val parameters = ArrayList<TargetValue<String>>()
    private var workingDirectory: TargetValue<String>? = null
    private var inputFile: TargetValue<String>? = null
    private var charset: Charset = Charset.defaultCharset()
    private val environment = LinkedHashMap<String, String>()
    val filesToDeleteOnTermination: MutableSet<File> = HashSet()

    fun setExePath(path: String?) {
        exePath = TargetValue.fixed(path ?: "")
    }

    fun setExePath(path: TargetValue<String>?) {
        exePath = path ?: TargetValue.fixed("")
    }

    fun addParameter(parameter: TargetValue<String>) {
        parameters.add(parameter)
    }

    fun setWorkingDirectory(directory: TargetValue<String>) {
        workingDirectory = directory
    }

    fun setInputFile(file: TargetValue<String>) {
        inputFile = file
    }

    fun setCharset(charset: Charset) {
        this.charset = charset
    }

    fun addEnvironmentVariable(name: String, value: String?) {
        if (value == null) environment.remove(name) else environment[name] = value
    }

    fun setPtyOptions(options: PtyOptions?) {
    }

    fun build() = TargetedCommandLine(exePath, parameters.toList(), workingDirectory, inputFile, charset, environment.toMap())
}
