package pro.drabeno;

public interface WordElement extends BashStatement, BashElementGroup {
    boolean isQuoted();
}
