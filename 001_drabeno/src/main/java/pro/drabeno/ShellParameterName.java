package pro.drabeno;

public interface ShellParameterName extends BashElement {

    List<NamedShellItem> getFlags();
}
