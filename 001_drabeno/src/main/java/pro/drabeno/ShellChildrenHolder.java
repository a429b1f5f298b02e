package pro.drabeno;

import java.util.List;

public interface ShellChildrenHolder extends AssignmentTarget {
    List<FunctionBodyHolder> getChildTypes();

    SymbolsOwner getContainer();
}
