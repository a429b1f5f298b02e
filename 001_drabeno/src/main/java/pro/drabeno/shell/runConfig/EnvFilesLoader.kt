/*
 * Returns the variables read from the given env files, delegating all parsing to the platform
 * helper.
 */
@file:JvmName("EnvFilesLoader")

package pro.drabeno.shell.runConfig

import com.intellij.execution.EnvFilesOptions
import com.intellij.execution.util.configureEnvsFromFiles

fun loadEnvsFromFiles(options: EnvFilesOptions): Map<String, String> = configureEnvsFromFiles(options)
