/*
 * Interface joining ShellContextHolder and OptionPairMapper that adds one accessor for a list of
 * ShellStatement fragments.
 */
package pro.drabeno;

import java.util.List;

public interface FileGroupHolder extends ShellContextHolder, OptionPairMapper {
    List<ShellStatement> getFragments();
}
