// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.ui.popup.util;

import com.intellij.openapi.ui.popup.ListPopupStep;
import com.intellij.openapi.ui.popup.PopupStep;

import java.util.Arrays;
import java.util.List;

/** A list popup step over given values, shown by their text. */
public class BaseListPopupStep<T> implements ListPopupStep<T> {
    private final List<T> values;
    private Runnable finalRunnable;

    public BaseListPopupStep(String title, T[] values) {
        this.values = Arrays.asList(values);
    }

    @Override
    public List<T> getValues() {
        return values;
    }

    @Override
    public String getTextFor(T value) {
        return String.valueOf(value);
    }

    @Override
    public PopupStep<?> onChosen(T selectedValue, boolean finalChoice) {
        return FINAL_CHOICE;
    }

    @Override
    public Runnable getFinalRunnable() {
        return finalRunnable;
    }

    /** Ends the popup, and runs the runnable once it is closed. */
    public PopupStep<?> doFinalStep(Runnable runnable) {
        finalRunnable = runnable;
        return FINAL_CHOICE;
    }
}
