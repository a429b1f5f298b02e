/*
 * Wraps the platform helper that builds an environment-variable map from the options' env files,
 * callable from Java as EnvFileLoader.
 */
@file:JvmName("EnvFileLoader")

package pro.drabeno.shell.runConfig

import com.intellij.execution.EnvFilesOptions
import com.intellij.execution.util.configureEnvsFromFiles

fun readEnvFromFiles(options: EnvFilesOptions): Map<String, String> {
    // The platform helper is flagged as unstable API, so that inspection warning is silenced here.
    @Suppress("UnstableApiUsage")
    return configureEnvsFromFiles(options)
}
