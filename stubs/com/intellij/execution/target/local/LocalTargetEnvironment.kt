// Stands in for the IntelliJ Platform classes LocalTargetEnvironment and LocalTargetPtyOptions, which the core jar lacks;
// only the members the plug-in uses.
package com.intellij.execution.target.local

import com.intellij.execution.ExecutionException
import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.execution.target.PtyOptions
import com.intellij.execution.target.TargetEnvironment
import com.intellij.execution.target.TargetEnvironmentConfiguration
import com.intellij.execution.target.TargetEnvironmentRequest
import com.intellij.execution.target.TargetProgressIndicator
import com.intellij.execution.target.TargetedCommandLine
import com.intellij.execution.process.LocalPtyOptions
import com.intellij.openapi.progress.ProgressIndicator
import java.io.File

/** This machine: a targeted command line becomes a plain local command line. */
class LocalTargetEnvironment : TargetEnvironment() {
    fun createGeneralCommandLine(commandLine: TargetedCommandLine): GeneralCommandLine {
        val result = GeneralCommandLine()
        result.exePath = commandLine.exePath.targetValue.blockingGet(0)
        result.parametersList.addAll(commandLine.parameters.map { it.targetValue.blockingGet(0) })
        result.setWorkDirectory(commandLine.workingDirectory?.targetValue?.blockingGet(0))
        commandLine.inputFile?.let { result.withInput(File(it.targetValue.blockingGet(0)!!)) }
        result.charset = commandLine.charset
        result.environment.putAll(commandLine.environment)
        return result
    }

    @Throws(ExecutionException::class)
    override fun createProcess(commandLine: TargetedCommandLine, indicator: ProgressIndicator): Process =
        createGeneralCommandLine(commandLine).createProcess()
}

/** The local pseudo-terminal options of a target command line. */
class LocalTargetPtyOptions(options: LocalPtyOptions) : PtyOptions
