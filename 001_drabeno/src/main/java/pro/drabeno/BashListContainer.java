package pro.drabeno;

public interface BashListContainer extends BashElement {
}
