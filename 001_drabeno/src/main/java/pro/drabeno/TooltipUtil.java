package pro.drabeno;

import com.intellij.ui.GotItTooltip;

public final class TooltipUtil {

    // returns the given tooltip unchanged
    public static GotItTooltip of(GotItTooltip tooltip) {
        return tooltip;
    }
}
