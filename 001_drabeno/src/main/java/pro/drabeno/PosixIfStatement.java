/*
 * A compound element that exposes its fragments, redirects, element name and body.
 */
package pro.drabeno;

import java.util.List;

public interface PosixIfStatement extends CompoundElement {

    List<ShellStatement> getFragmentList();

    List<ElementModel> getRedirectList();

    ItemListHolder getElementName();

    BashFragmentsHolder getBody();
}
