package pro.drabeno;

import java.util.List;
import java.util.Set;

public interface CommandElement extends SymbolsOwner {

    ShellPsiProvider getCommandName();

    List<BashStatement> getWords();

    /** Whether the command's name is one of the given names. */
    default boolean matchesNames(Set<String> names) {
        ShellPsiProvider name = getCommandName();
        return name != null && names.contains(name.getText());
    }
}
