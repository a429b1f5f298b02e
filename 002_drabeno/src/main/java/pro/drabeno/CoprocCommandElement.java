/*
 * Gives a coproc command's statements and its named body.
 */
package pro.drabeno;

import java.util.List;

public interface CoprocCommandElement extends BashScopeOwner {
    List<ShellStatement> getItems();

    NamedDeclaration getBody();
}
