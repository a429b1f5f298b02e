/*
 * Pairs a problem name with suppress actions for the platform's suppressable problem groups, and
 * both getters return the values passed to the constructor.
 */
package pro.drabeno;

import com.intellij.codeInspection.SuppressIntentionAction;
import com.intellij.codeInspection.SuppressableProblemGroup;
import com.intellij.psi.PsiElement;

public final class BashProblemGroup implements SuppressableProblemGroup {
    private final String problemName;

    private final SuppressIntentionAction[] suppressActions;

    @Override
    public String getProblemName() {
        return this.problemName;
    }

    @Override
    public SuppressIntentionAction[] getSuppressActions(PsiElement element) {
        // The element argument is ignored, so every element gets the same array instance given at
        // construction.
        return this.suppressActions;
    }

    public BashProblemGroup(String problemName, SuppressIntentionAction[] suppressActions) {
        this.problemName = problemName;
        this.suppressActions = suppressActions;
    }
}
