package pro.drabeno;

public interface ShellServiceInterface extends BashNode {
}
