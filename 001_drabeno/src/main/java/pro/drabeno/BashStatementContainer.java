/*
 * Declares a BashCompositeElement2 that exposes its statements as a list of BashElementPair.
 */
package pro.drabeno;

import java.util.List;

public interface BashStatementContainer extends BashCompositeElement2 {
    List<BashElementPair> getStatements();
}
