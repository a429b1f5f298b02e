package pro.drabeno;

import java.util.List;

public interface ScopeHolder2 extends BashScopeOwner, ShellScopeElement {
    ShellScope getScope();

    List<ShellScopeEntry> getEntries();
}
