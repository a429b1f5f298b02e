/*
 * Persistent component that holds one BashSettingsState. It is stored in a local file that does
 * not roam between installations.
 */
package pro.drabeno;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.RoamingType;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

import org.jetbrains.annotations.NotNull;

@State(name = "drabeno-pro.local", storages = {@Storage(value = "drabeno-pro.local.xml", roamingType = RoamingType.DISABLED)})
public final class LocalSettingsComponent implements PersistentStateComponent<BashSettingsState> {

    public static final @NotNull SettingsAccessor Companion;

    private final @NotNull BashSettingsState localState;

    @Override
    public @NotNull BashSettingsState getState() {
        return localState;
    }

    @Override
    public void loadState(@NotNull BashSettingsState state) {
        // Loaded values are copied into the existing state object instead of replacing it, so
        // anything holding the instance from getState keeps seeing the current values.
        localState.copyFrom(state);
    }

    @NotNull
    public static BashSettingsState getLocalState() {
        // Reads the settings through the shared SettingsAccessor rather than from this instance.
        return Companion.getSettings();
    }

    public LocalSettingsComponent() {
        localState = new BashSettingsState();
    }

    static {
        Companion = new SettingsAccessor(null);
    }
}
