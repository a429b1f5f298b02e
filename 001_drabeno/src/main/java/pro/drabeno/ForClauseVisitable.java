/*
 * An interface extending ResolveScoped that exposes its words as a list of BashRefProvider
 * elements.
 */
package pro.drabeno;

import java.util.List;

public interface ForClauseVisitable extends ResolveScoped {

    List<BashRefProvider> getWords();
}
