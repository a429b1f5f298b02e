/*
 * New-project wizard peer for shell projects. The constructor creates a ShellOptions model. The
 * panel is built lazily through PeerPanelInitializer, and getComponent and buildUI both use that
 * single instance. getSettings reads the model's current shell, args and env into a fresh
 * BashProjectSettings. validate reports no problems and no background job ever runs.
 */
package pro.drabeno;

import com.intellij.ide.util.projectWizard.SettingsStep;
import com.intellij.openapi.ui.DialogPanel;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.platform.ProjectGeneratorPeer;

import javax.swing.JComponent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

final class BashProjectGeneratorPeer implements ProjectGeneratorPeer<BashProjectSettings> {
  private final ShellOptions options;
  private final Lazy panelLazy$delegate;


  /**
   * Static accessor that lets code holding a peer reach its options model.
   */
  public static final ShellOptions getSettingsModel(BashProjectGeneratorPeer peer) {
    return peer.options;
  }

  private DialogPanel getPanel() {
    return (DialogPanel) panelLazy$delegate.getValue();
  }

  public JComponent getComponent() {
    return getPanel();
  }

  public void buildUI(SettingsStep settingsStep) {
    settingsStep.addSettingsComponent(getPanel());
  }

  @Override
  public BashProjectSettings getSettings() {
    // Values are read when this is called, so the result reflects the panel's bound model at that
    // moment; the first constructor argument is always true.
    return new BashProjectSettings(true, (ShellType) options.getShell().get(), options.getArgs().get(), options.getEnv().get());
  }

  public ValidationInfo validate() {
    return null;
  }

  public boolean isBackgroundJobRunning() {
    return false;
  }

  public BashProjectGeneratorPeer() {
    options = new ShellOptions();
    panelLazy$delegate = LazyKt.lazy((Function0) (new PeerPanelInitializer(this)));
  }
}
