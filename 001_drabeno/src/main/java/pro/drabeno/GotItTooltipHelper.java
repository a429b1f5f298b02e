/*
 * Decides whether a Got It tooltip should appear, and shows it. The seen state is read from the
 * application-wide PropertiesComponent under a key made of a prefix, decoded when the class loads,
 * plus the tooltip id. A stored count below one means not yet seen. Showing builds a GotItTooltip
 * with a header and places it at a given position relative to a toolbar component.
 */
package pro.drabeno;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.GotItTooltip;
import com.intellij.ui.awt.RelativePoint;

import javax.swing.JComponent;

public final class GotItTooltipHelper implements TestRunAction {

    /**
     * Shared instance. The constructor is private, so callers use this one.
     */
    public static final GotItTooltipHelper instance = new GotItTooltipHelper();

    private static final String keyPrefix;

    static {
        // the prefix is stored XOR-encoded and decoded once when the class is loaded
        final char[] chars = "".toCharArray();
        int index = 0;
        do {
            final int mask;
            // Masks cycle with period seven by index, and each is XORed with a fixed constant
            // before being applied to the character.
            switch (index % 7) {
                case 0: mask = 121; break;
                case 1: mask = 104; break;
                case 2: mask = 91; break;
                case 3: mask = 46; break;
                case 4: mask = 5; break;
                case 5: mask = 127; break;
                default: mask = 125; break;
            }
            chars[index] = (char) (chars[index] ^ (60 ^ mask));
            index++;
        } while (index < chars.length);
        keyPrefix = new String(chars).intern();
    }

    private GotItTooltipHelper() {
        super();
    }

    @Override
    public boolean shouldShowTooltip(String tooltipId) {
        // parseInt falls back to 0 when the stored value is missing or not a number, so such a
        // tooltip counts as unseen. For example, "1" or "3" hides it and null or "x" shows it.
        if (StringUtil.parseInt(PropertiesComponent.getInstance().getValue(keyPrefix + tooltipId), 0) < 1) {
            // An unseen tooltip is still suppressed in unit test mode, so tests never show popups.
            if (!ApplicationManager.getApplication().isUnitTestMode())
                return true;
        }

        return false;
    }

    @Override
    public void showTooltip(String tooltipId, String title, String text, JComponent headerToolbar, RelativePoint p, Disposable disposable, Balloon.Position pos) {
        final GotItTooltip tip = new GotItTooltip(tooltipId, text, disposable).withHeader(title);
        // The point callback turns the fixed RelativePoint p into coordinates of the component it
        // is handed. The balloon argument is ignored.
        TooltipUtil.of(tip).withPosition(pos).show(headerToolbar, (c, b) -> p.getPoint(c));
    }
}
