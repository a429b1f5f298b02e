package pro.drabeno;

public interface ShellStatement extends BashElement {
}
