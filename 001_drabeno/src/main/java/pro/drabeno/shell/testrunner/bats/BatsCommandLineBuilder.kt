package pro.drabeno.shell.testrunner.bats

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.util.execution.ParametersListUtil
import pro.drabeno.shell.BatsRunSettings
import pro.drabeno.shell.runConfig.readEnvFromFiles
import java.io.File

/** The bats command line of a configuration: its options as bats' flags, then the file or folder of the tests; the
 *  environment is the .env files' variables, then the configuration's own over them. */
object BatsCommandLineBuilder {
    fun createCommandLine(configuration: BatsRunConfiguration): Pair<GeneralCommandLine, BatsRunSettings> {
        val options = configuration.options
        val testPath = File(options.testDataPath!!).absolutePath
        // bats' own stream of events (suite, begin, ok / not ok with its comments), through a formatter that passes it on
        val command = GeneralCommandLine(options.interpreterPath?.takeIf { it.isNotBlank() } ?: "bats", "--formatter", "cat")
        if (options.recursiveTests && File(testPath).isDirectory) command.parametersList.add("--recursive")
        if (options.parallelTests > 1) command.parametersList.addAll(listOf("--jobs", options.parallelTests.toString()))
        configuration.testNameFilter?.let { command.parametersList.addAll(listOf("--filter", it)) }
        if (options.filterTags.isNotEmpty()) command.parametersList.addAll(listOf("--filter-tags", options.filterTags.joinToString(",")))
        if (options.verboseRun) command.parametersList.add("--verbose-run")
        if (options.traceCommands) command.parametersList.add("--trace")
        if (options.showPassingTestOutput) command.parametersList.add("--show-output-of-passing-tests")
        if (options.showFailingTestOutput) command.parametersList.add("--print-output-on-failure")
        options.testOutputDir?.takeIf { it.isNotBlank() }?.let { command.parametersList.addAll(listOf("--output", it)) }
        options.programParameters?.let { command.parametersList.addAll(ParametersListUtil.parse(it)) }
        command.parametersList.add(testPath)
        command.setWorkDirectory(configuration.workingDirectory)
        command.isPassParentEnvironment = options.passParentEnvs
        command.environment.putAll(readEnvFromFiles(configuration))
        command.environment.putAll(options.envMap)
        return Pair(command, BatsRunSettings(testPath, configuration.workingDirectory))
    }
}
