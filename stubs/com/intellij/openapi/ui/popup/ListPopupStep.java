// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.ui.popup;

import java.util.List;

/** A popup step that lists values to choose from. */
public interface ListPopupStep<T> extends PopupStep<T> {
    List<T> getValues();

    String getTextFor(T value);

    PopupStep<?> onChosen(T selectedValue, boolean finalChoice);
}
