package pro.drabeno;

/** The older wizard's state, which its steps share (see TitledFormStep); the code calls no member of it. */
public final class WizardState {
}
