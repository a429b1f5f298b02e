// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.lineMarker;

import com.intellij.execution.TestStateStorage;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.psi.PsiElement;

import java.util.function.Function;

import javax.swing.Icon;

/** Puts run markers in the gutter: for an element, the icon, the actions and the tooltip of its marker, or null. */
public abstract class RunLineMarkerContributor {
    /** The tooltip of a test's marker. */
    public static final Function<PsiElement, String> RUN_TEST_TOOLTIP_PROVIDER = element -> "Run Test";

    public abstract Info getInfo(PsiElement element);

    /** The icon of a test's marker by the state of its last run; with no state, the run icon. */
    protected static Icon getTestStateIcon(TestStateStorage.Record state, boolean isClass) {
        if (state == null) return AllIcons.RunConfigurations.TestState.Run;
        return state.failed ? AllIcons.RunConfigurations.TestState.Red2 : AllIcons.RunConfigurations.TestState.Green2;
    }

    /** One marker. */
    public static class Info {
        public final Icon icon;
        public final AnAction[] actions;
        public final Function<? super PsiElement, String> tooltipProvider;

        public Info(Icon icon, AnAction[] actions, Function<? super PsiElement, String> tooltipProvider) {
            this.icon = icon;
            this.actions = actions;
            this.tooltipProvider = tooltipProvider;
        }

        public AnAction[] getActions() {
            return actions;
        }

        /** Whether this marker takes the place of another one on the same element. */
        public boolean shouldReplace(Info other) {
            return false;
        }
    }
}
