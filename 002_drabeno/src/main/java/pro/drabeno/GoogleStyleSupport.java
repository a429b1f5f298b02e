/*
 * Decides whether Google shell style applies to a file. A process-wide override set by the two run
 * methods takes priority; when no override is set, the file's Bash code style settings decide.
 */
package pro.drabeno;

import com.intellij.application.options.CodeStyle;
import com.intellij.psi.PsiFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pro.drabeno.shell.BashCodeStyleSettings;

public final class GoogleStyleSupport {

  public static final GoogleStyleSupport INSTANCE = new GoogleStyleSupport();

  /**
   * Null means no override is active; volatile makes a change visible to other threads at once.
   */
  private static volatile Boolean styleOverride;

  private GoogleStyleSupport() { }

  public boolean isGoogleStyle(PsiFile file) {
    Boolean override = styleOverride;
    if (override != null) {
      return override;
    }
    // An invalid file reports false without reading its settings.
    if (!file.isValid()) {
      return false;
    }
    BashCodeStyleSettings customSettings = CodeStyle.getCustomSettings(file, BashCodeStyleSettings.class);
    return customSettings.USE_GOOGLE_CODE_STYLE;
  }

  public void runWithoutGoogleStyle(Function0<Unit> runnable) {
    try {
      styleOverride = false;
      runnable.invoke();
    } finally {
      // The finally block clears the override even when the runnable throws, so later checks fall
      // back to the settings.
      styleOverride = null;
    }
  }

  public void runWithGoogleStyle(Function0<Unit> runnable) {
    try {
      styleOverride = true;
      runnable.invoke();
    } finally {
      styleOverride = null;
    }
  }
}
