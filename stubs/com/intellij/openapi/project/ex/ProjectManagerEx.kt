// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.project.ex

import com.intellij.openapi.project.Project

/** The projects the host has open: those it handed to [openProject]. */
class ProjectManagerEx private constructor() {
    private val projects = LinkedHashSet<Project>()

    val openProjects: Array<Project>
        get() = synchronized(projects) { projects.toTypedArray() }

    fun openProject(project: Project) {
        synchronized(projects) { projects.add(project) }
    }

    companion object {
        private val instance = ProjectManagerEx()

        fun getInstanceEx(): ProjectManagerEx = instance
    }
}
