/*
 * Exposes an element's list of statements and a single block.
 */
package pro.drabeno;

import java.util.List;

public interface BashStatementHolder extends ItemSource {
    List<ShellBlockHolder> getStatements();

    ShellBlock getBlock();
}
