/*
 * CommandSubstitution form that exposes its contents as a list of block holders.
 */
package pro.drabeno;

import java.util.List;

public interface CommandSubstitutionAlternate2 extends CommandSubstitution {

    List<ShellBlockHolder> getBlocks();
}
