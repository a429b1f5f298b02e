// Stands in for the IntelliJ Platform function configureEnvsFromFiles of the file of the same name, which the core jar
// lacks.
@file:JvmName("EnvFilesUtilKt")

package com.intellij.execution.util

import com.intellij.execution.EnvFilesOptions
import com.intellij.execution.ExecutionException
import java.io.File

/**
 * The variables of the options' .env files, in file order, later files overriding earlier ones: one NAME=VALUE a
 * line, blank lines and lines starting with # skipped, an optional "export " before the name, and one pair of
 * surrounding quotes taken off the value. A file that is missing is an error.
 */
@Throws(ExecutionException::class)
fun configureEnvsFromFiles(options: EnvFilesOptions, throwIfNotFound: Boolean = true): Map<String, String> {
    val result = LinkedHashMap<String, String>()
    for (path in options.envFilePaths) {
        val file = File(path)
        if (!file.isFile) {
            if (throwIfNotFound) throw ExecutionException("File not found: $path")
            continue
        }
        for (raw in file.readLines()) {
            val line = raw.trim().removePrefix("export ").trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            val eq = line.indexOf('=')
            if (eq <= 0) continue
            var value = line.substring(eq + 1).trim()
            if (value.length >= 2 && (value[0] == '"' || value[0] == '\'') && value.last() == value[0]) {
                value = value.substring(1, value.length - 1)
            }
            result[line.substring(0, eq).trim()] = value
        }
    }
    return result
}
