/*
 * Bash element that exposes a header, a body and a footer as typed child parts.
 */
package pro.drabeno;

public interface RedirectionContainer extends BashElement {
    ArithmeticExpansion getHeader();

    NamedShellElement2 getBody();

    ShellElementHolder getFooter();
}
