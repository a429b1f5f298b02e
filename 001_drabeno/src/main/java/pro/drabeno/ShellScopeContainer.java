/*
 * A Bash element listing its assignments, words and functions as three separate lists.
 */
package pro.drabeno;

import java.util.List;

public interface ShellScopeContainer extends BashElement {
    List<ArithmeticExpansion> getAssignments();

    List<BashElementGroup> getWords();

    List<NamedShellElement2> getFunctions();
}
