package pro.drabeno

import com.intellij.openapi.fileEditor.FileEditorManagerEvent
import com.intellij.openapi.fileEditor.FileEditorManagerListener

/** When another file's editor is selected, the status bar's line-separator widget follows it. */
class EditorChangeListener : FileEditorManagerListener {
    override fun selectionChanged(event: FileEditorManagerEvent) {
        val file = event.newFile ?: return
        StatusBarUpdater.INSTANCE.scheduleSelectionUpdate(event.manager.project, file)
    }
}
