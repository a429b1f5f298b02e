package pro.drabeno

import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.components.State
import com.intellij.openapi.components.Storage
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.messages.Topic

/** The project's script libraries (a project service), which the script-library page edits through [LibraryStateUtil]. */
@State(name = "drabeno-pro.libraries", storages = [Storage("drabeno-pro.libraries.xml")])
class LibraryStateService : PersistentStateComponent<LibraryState> {
    private var state = LibraryState()

    override fun getState(): LibraryState = state

    override fun loadState(state: LibraryState) {
        this.state = state
    }

    companion object {
        private val topic = Topic.create("drabeno-pro.libraries", Refreshable::class.java)

        /** The topic on which a change of the libraries is announced. */
        @JvmStatic
        fun getLibraryTopic(): Topic<Refreshable> = topic

        @JvmStatic
        fun logger(): Logger = Logger.getInstance(LibraryStateService::class.java)
    }
}
