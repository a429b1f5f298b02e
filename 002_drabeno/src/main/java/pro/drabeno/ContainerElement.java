/*
 * Marker element that pairs an array's name declaration with its index.
 */
package pro.drabeno;

import java.util.List;

public interface ContainerElement extends BashMarkerBase {
    NamedDeclaration getArrayName();

    ShellNodeHolder getIndex();
}
