package pro.drabeno;

import pro.drabeno.shell.ResolveState2;

/**
 * An element that takes part in name resolution: whether it matches a name at a position, whether it is empty or
 * can be evaluated, and the symbols it holds.
 */
public interface OptionPairMapper extends BashElement {
    boolean matches(String s, int i);

    boolean isEmptyElement();

    boolean isEvaluable();

    Iterable<ResolveState2> getEmptyChildren();
}
