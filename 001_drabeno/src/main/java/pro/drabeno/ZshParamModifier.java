package pro.drabeno;

/**
 * A BashElement subtype that declares no members of its own.
 */
public interface ZshParamModifier extends BashElement {
}
