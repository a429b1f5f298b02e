/*
 * An interface exposing a list of ShellStatement bodies and a single BashCommand condition.
 */
package pro.drabeno;

import java.util.List;

public interface IndexEntry extends BashNodeMarker2 {

    List<ShellStatement> getBodies();

    BashCommand getCondition();
}
