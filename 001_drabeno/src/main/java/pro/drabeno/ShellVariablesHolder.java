/*
 * Interface for shell elements that return a list of their variable reference providers.
 */
package pro.drabeno;

import java.util.List;

public interface ShellVariablesHolder extends BashElement {
    List<BashRefProvider> getVariables();
}
