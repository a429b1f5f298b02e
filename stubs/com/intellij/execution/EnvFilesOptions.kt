// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution

/** A run configuration that reads environment variables from .env files. */
interface EnvFilesOptions {
    var envFilePaths: List<String>
}
