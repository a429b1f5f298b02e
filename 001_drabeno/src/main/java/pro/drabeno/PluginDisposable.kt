package pro.drabeno

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project

/** Lives as long as the plug-in in a project: what is connected to it ends when the project closes. */
class PluginDisposable : Disposable {
    override fun dispose() {}

    companion object {
        @JvmStatic
        fun getInstance(project: Project): PluginDisposable = project.getService(PluginDisposable::class.java)
    }
}
