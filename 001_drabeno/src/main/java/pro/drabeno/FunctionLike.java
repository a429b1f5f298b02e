/*
 * Composite element that has a list of parameter block holders and a function body.
 */
package pro.drabeno;

import java.util.List;

public interface FunctionLike extends BashCompositeElement2 {
    List<ShellBlockHolder> getParameters();

    FunctionBody getBody();
}
