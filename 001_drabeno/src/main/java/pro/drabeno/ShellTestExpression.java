/*
 * Declares a BashElement that can return a ZshParamModifier through getModifierElement.
 */
package pro.drabeno;

public interface ShellTestExpression extends BashElement {

    ZshParamModifier getModifierElement();
}
