package pro.drabeno;

import com.intellij.openapi.actionSystem.ActionUpdateThread;

/**
 * Holder for the action update thread reported by a {@link ShellActionUpdater}.
 */
public final class UpdateThreadHolder {

  private static final ShellActionUpdater provider = new ShellActionUpdater();
  private static final ActionUpdateThread updateThread = provider.getActionUpdateThread();

  public static final ActionUpdateThread getActionUpdateThread() {
    return updateThread;
  }
}
