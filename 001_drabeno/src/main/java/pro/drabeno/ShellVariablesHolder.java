package pro.drabeno;

import java.util.List;

public interface ShellVariablesHolder extends AssignmentTarget {
    List<BashRefProvider> getVariables();
}
