package pro.drabeno;

/**
 * A command substitution, $(...) or `...`: visitCommandSubstitution takes it as a substituted element.
 */
public interface CommandSubstitution extends CommandSubstitution3 {
}
