/*
 * Opens the Bash wizard with one shared WizardState, adding the general, optional factory, format,
 * options and summary steps in that order, then initializes and shows it.
 */
package pro.drabeno

import com.intellij.ide.wizard.AbstractWizard
import com.intellij.ide.wizard.Step
import com.intellij.openapi.project.Project

object WizardLauncher {

    fun showWizard(project: Project?) {
        Initializer.initialize()

        val wizardState = WizardState()
        val wizard = BashWizard(project, wizardState)

        wizard.addStep(GeneralStep(wizardState))
        // The factory step is added only when StepFactory returns a step.
        StepFactory.create(project, wizardState)?.let { factoryStep -> wizard.addStep(factoryStep) }
        wizard.addStep(FormatStep(project, wizardState))
        wizard.addStep(OptionsStep(project, wizardState))
        wizard.addStep(SummaryStep(wizardState))

        wizard.initWizard()
        wizard.show()
    }
}
