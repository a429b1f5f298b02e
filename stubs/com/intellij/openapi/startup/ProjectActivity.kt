// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.startup

import com.intellij.openapi.project.Project

/** Run by the host, in a coroutine, once a project is open (the plugin.xml tag postStartupActivity). */
interface ProjectActivity {
    suspend fun execute(project: Project)
}
