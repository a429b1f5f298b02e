package pro.drabeno;

public interface BashCompositeMarker extends BashNode {

    boolean isTerminal();

    BashNode getWord();
}
