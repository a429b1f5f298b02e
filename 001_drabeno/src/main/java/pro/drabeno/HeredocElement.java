package pro.drabeno;

public interface HeredocElement extends BashElement {

    BashNode getColonModifierVariable();
}
