package pro.drabeno

import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.StartupActivity

/** A task the host runs once a project is open: it runs [execute], which a task overrides unless it takes over [runActivity]. */
abstract class ProjectStartupTask : StartupActivity {
    override fun runActivity(project: Project) = execute(project)

    open fun execute(project: Project) {}
}
