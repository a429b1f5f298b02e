package pro.drabeno;

import java.util.List;

public interface CoprocCommandElement extends BashScopeOwner {
    List<BashFragment> getItems();

    NamedDeclaration getBody();
}
