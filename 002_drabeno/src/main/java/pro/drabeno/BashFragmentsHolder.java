/*
 * A BashElement that can list the shell statements it holds as fragments.
 */
package pro.drabeno;

import java.util.List;

public interface BashFragmentsHolder extends BashElement {

    List<ShellStatement> getFragments();
}
