package pro.drabeno

import com.intellij.openapi.project.Project

/** An extension of the plug-in's own point that [ExtensionIdRegistry] reads: ids a project excludes. */
interface IdProvider {
    fun getIds(project: Project): Set<Long>
}
