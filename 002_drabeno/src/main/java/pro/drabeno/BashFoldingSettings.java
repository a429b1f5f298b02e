package pro.drabeno;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

@State(name = "drabeno-pro-folding", storages = {@Storage("drabeno-pro-folding.xml")})
public final class BashFoldingSettings implements PersistentStateComponent<FoldingOptions> {
  public static final PropertyReader Companion = new PropertyReader(null);
  private final FoldingOptions state;

  public final void resetState() {
    this.loadState(new FoldingOptions(false, false, false, false, false, false, false, 127, null));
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
    state = new FoldingOptions(false, false, false, false, false, false, false, 127, null);
  }
}
