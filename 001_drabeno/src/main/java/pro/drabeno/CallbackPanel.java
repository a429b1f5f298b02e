/*
 * Swing panel that collects settings callbacks. Callers add reset actions, apply actions and
 * validators through the list getters, and the panel runs them when asked. Reset and apply run
 * every registered action in the order it was added, and validation reports whether at least one
 * check succeeds.
 */
package pro.drabeno;

import com.intellij.ui.components.JBPanel;

import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class CallbackPanel extends JBPanel<CallbackPanel> {

    @NotNull
    private final List<Function0<Unit>> resetActions;

    @NotNull
    public final List<Function0<Unit>> getResetActions() {
        return this.resetActions;
    }

    @NotNull
    private final List<Function0<Unit>> applyActions;

    @NotNull
    public final List<Function0<Unit>> getApplyActions() {
        return this.applyActions;
    }

    @NotNull
    private final List<Function0<Boolean>> validators;

    @NotNull
    public final List<Function0<Boolean>> getValidators() {
        return this.validators;
    }

    public final void runResetActions() {
        Iterable<Function0<Unit>> actions = this.resetActions;
        Iterator<Function0<Unit>> iterator = actions.iterator();

        while(iterator.hasNext()) {
            Function0<Unit> action = iterator.next();
            // Actions run in the order they were added, and an exception from one stops the ones
            // after it.
            action.invoke();
        }

    }

    public final void runApplyActions() {
        Iterable<Function0<Unit>> actions = this.applyActions;
        Iterator<Function0<Unit>> iterator = actions.iterator();

        while(iterator.hasNext()) {
            Function0<Unit> action = iterator.next();
            action.invoke();
        }

    }

    /**
     * Returns true at the first validator that returns true, so later validators are not run. An
     * empty list, or one in which every validator returns false, gives false.
     */
    public final boolean anyValidatorPasses() {
        Iterable<Function0<Boolean>> checks = this.validators;
        if (checks instanceof Collection && ((Collection) checks).isEmpty()) {
            return false;
        } else {
            Iterator<Function0<Boolean>> iterator = checks.iterator();

            Function0<Boolean> validator;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                validator = iterator.next();
            } while(!validator.invoke());

            return true;
        }
    }

    public CallbackPanel(LayoutManager layoutManager) {
        super(layoutManager);
        // The lists start empty and stay the same objects for the life of the panel, so callers
        // can keep adding to the lists the getters return.
        this.resetActions = new ArrayList<>();
        this.applyActions = new ArrayList<>();
        this.validators = new ArrayList<>();
    }
}
