package pro.drabeno;

public interface Command extends BashElement {
}
