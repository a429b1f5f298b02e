package pro.drabeno;

import java.util.List;

public interface ShellBlockHolder extends AssignmentTarget {

    List<SymbolsOwner> getRedirections();

    List<ShellFragment> getCommands();

    List<ShellElementContainer> getWords();
}
