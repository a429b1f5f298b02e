/*
 * Persistent plugin state kept in drabeno-pro.xml. The single DrabeNoState is created in the
 * constructor, and loadState updates it in place through assignFrom. getCurrentState returns
 * whatever the SettingsHolder companion reports as current.
 */
package pro.drabeno;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

@State(name = "drabeno-pro", storages = {@Storage("drabeno-pro.xml")})
public final class DrabeNoSettings implements PersistentStateComponent<DrabeNoState> {
  public static final SettingsHolder Companion = new SettingsHolder(null);
  private final DrabeNoState state;

  @Override
  public DrabeNoState getState() {
    return state;
  }

  @Override
  public void loadState(DrabeNoState state) {
    this.state.assignFrom(state);
  }

  public static DrabeNoState getCurrentState() {
    return Companion.getCurrent();
  }

  public DrabeNoSettings() {
    state = new DrabeNoState();
  }
}
