package pro.drabeno;

public interface ZshFunctionAlias extends NamedShellElement {
}
