package pro.drabeno;

public interface LogicalOrElement extends BashSyntaxElement {

    List<BashMarkerBase> getOperands();
}
