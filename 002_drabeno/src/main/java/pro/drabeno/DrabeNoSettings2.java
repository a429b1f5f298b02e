/*
 * Settings component whose LocalSettingsState the platform saves to drabeno-pro.local.xml with
 * roaming disabled, reads through getState and hands back through loadState.
 */
package pro.drabeno;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.RoamingType;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

@State(
        name = "drabeno-pro.local",
        storages = {@Storage(
                value = "drabeno-pro.local.xml",
                roamingType = RoamingType.DISABLED
        )}
)
public final class DrabeNoSettings2 implements PersistentStateComponent<LocalSettingsState> {
    public static final LocalSettingsCompanion Companion;
    // One state object lives as long as the component, and loadState copies into it rather than
    // replacing it, so a reference already returned by getState still shows loaded values.
    private final LocalSettingsState state;

    @Override
    public LocalSettingsState getState() {
        return state;
    }

    @Override
    public void loadState(LocalSettingsState state) {
        this.state.copyFrom(state);
    }

    // The default state comes from the static companion, not from this instance's state field.
    public static final LocalSettingsState getDefaultState() {
        return Companion.getLocalState();
    }

    static {
        Companion = new LocalSettingsCompanion(null);
    }

    public DrabeNoSettings2() {
        LocalSettingsState state = new LocalSettingsState();
        this.state = state;
    }
}
