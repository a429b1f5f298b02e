package pro.drabeno;

import pro.drabeno.shell.ResolveState2;

/**
 * An element that may hold nested parts of a command (a process substitution, a pipeline): whether it matches an
 * option at a position, whether it is empty, whether it is evaluated, and the resolve states of its nested parts.
 */
public interface OptionPairMapper {
    boolean matches(String s, int i);

    boolean isEmptyElement();

    boolean isEvaluable();

    Iterable<ResolveState2> getEmptyChildren();
}
