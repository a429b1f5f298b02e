package pro.drabeno;

import com.intellij.openapi.actionSystem.ActionToolbar;

public final class ToolbarPlaceUtil {

    /** Returns the place identifier of the given toolbar. */
    public static final String placeOf(ActionToolbar toolbar) {
        return toolbar.getPlace();
    }
}
