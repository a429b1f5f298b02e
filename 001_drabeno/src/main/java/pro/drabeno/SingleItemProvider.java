/*
 * Declares an element source whose getItem returns a single BashElementPair.
 */
package pro.drabeno;

public interface SingleItemProvider extends ElementSource {

    public BashElementPair getItem();

}
