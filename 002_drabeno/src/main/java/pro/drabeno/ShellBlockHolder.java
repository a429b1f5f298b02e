package pro.drabeno;

import java.util.List;

public interface ShellBlockHolder extends BashScopeOwner {
    List<BashFragment> getItems();

    BashNodeElement getBody();
}
