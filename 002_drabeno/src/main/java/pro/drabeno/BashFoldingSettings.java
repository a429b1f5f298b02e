/*
 * Application-level folding options, persisted in drabeno-pro-folding.xml under the
 * drabeno-pro-folding component name. The FoldingOptions object is created once in the constructor
 * and is never replaced. loadState copies incoming values into it through assignFrom, so a
 * reference taken from getState stays current. resetState restores the defaults by loading a fresh
 * FoldingOptions through the same path.
 */
package pro.drabeno;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

@State(name = "drabeno-pro-folding", storages = {@Storage("drabeno-pro-folding.xml")})
public final class BashFoldingSettings implements PersistentStateComponent<FoldingOptions> {
  /** The application's folding settings. */
  public static BashFoldingSettings getInstance() {
    return ApplicationManager.getApplication().getService(BashFoldingSettings.class);
  }

  private final FoldingOptions state;

  public final void resetState() {
    this.loadState(new FoldingOptions());
  }

  @Override
  public FoldingOptions getState() {
    return state;
  }

  @Override
  public void loadState(FoldingOptions state) {
    this.state.assignFrom(state);
  }

  public BashFoldingSettings() {
    state = new FoldingOptions();
  }
}
