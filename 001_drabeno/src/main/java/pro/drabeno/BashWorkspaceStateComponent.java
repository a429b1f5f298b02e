/*
 * Keeps one WorkspaceState for the platform's persistent-state mechanism, stored in the workspace
 * file under the name given in @State. The platform reads getState to save and calls loadState
 * with the stored values.
 */
package pro.drabeno;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

@State(
        name = "drabeno-pro.workspace",
        storages = {@Storage("$WORKSPACE_FILE$")}
)
public final class BashWorkspaceStateComponent implements PersistentStateComponent<WorkspaceState> {
    public static final StateCompanion Companion = new StateCompanion(null);
    private final WorkspaceState state = new WorkspaceState();

    @Override
    public WorkspaceState getState() {
        return this.state;
    }

    @Override
    public void loadState(WorkspaceState state) {
        // Copies into the existing object instead of replacing it. The field can stay final, and
        // anyone holding an earlier getState result sees the loaded values.
        this.state.copyFrom(state);
    }
}
