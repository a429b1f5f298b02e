/*
 * Reads and replaces the per-project library state held by LibraryStateService and notifies
 * subscribers of the Refreshable topic. applyLibraries copies the current state with a new library
 * list and, if asked, marks each non-null target as external when its resolved file belongs to no
 * module. It then loads that copy into the service and publishes refresh.
 */
package pro.drabeno

import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.FileIndexFacade
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.util.messages.Topic

object LibraryStateUtil {

    private val logPrefix = ""

    fun getState(project: Project): LibraryState {
        return project.getService(LibraryStateService::class.java).state
    }

    fun getTopic(): Topic<Refreshable> {
        return LibraryStateService.getLibraryTopic()
    }

    /**
     * Set comparison ignores order and duplicates, so [a, b, a] and [b, a] count as unchanged.
     */
    fun isChanged(current: MutableList<ScriptLibrary>, updated: MutableList<ScriptLibrary>): Boolean {
        return (current.toSet() != updated.toSet())
    }

    fun applyLibraries(project: Project, libraries: MutableList<ScriptLibrary>, detectType: Boolean) {
        // The caller's list is copied, so later edits to it don't reach the stored state.
        var state = getState(project)
            .copy(scriptLibraries = libraries.toMutableList()) // Make a modified copy

        // If requested, update external/internal flag on VirtualFileTargets
        if (detectType) {
            val libraries = state.scriptLibraries
            val fileSystem = LocalFileSystem.getInstance()
            val index = FileIndexFacade.getInstance(project)
            for (library in libraries) {
                for (target in library.targets()) {
                    if (target == null) continue
                    // If the file can't be resolved, file is null and the target is marked not
                    // external.
                    val file = VirtualFileTarget.resolver.findFile(target as VirtualFileTarget, project, fileSystem)
                    // Program is considered to be 'external', if it is outside of any module
                    target.external = (file != null) && (index.getModuleForFile(file) == null)
                    LibraryStateService.logger().debug(logPrefix + target)
                }
            }
        }

        project.getService(LibraryStateService::class.java).loadState(state)
        // This is published only after loadState, so refresh listeners read the new libraries.
        project.messageBus.syncPublisher(getTopic()).refresh()
    }
}
