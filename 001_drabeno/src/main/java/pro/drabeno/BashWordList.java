package pro.drabeno;

public interface BashWordList extends BashElement {
}
