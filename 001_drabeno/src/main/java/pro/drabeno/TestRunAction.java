package pro.drabeno;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.ui.awt.RelativePoint;

import javax.swing.JComponent;

/** Shows a one-time tip (a "Got it" tooltip) by its id. */
public interface TestRunAction {
    boolean shouldShowTooltip(String tooltipId);

    void showTooltip(String tooltipId, String title, String text, JComponent headerToolbar, RelativePoint p, Disposable disposable, Balloon.Position pos);
}
