package pro.drabeno;

public interface ConditionMarker extends BashSyntaxElement {

    List<BashMarkerBase> getOperands();
}
