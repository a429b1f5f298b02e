package pro.drabeno;

public interface BashWrapperNode extends BashSyntaxElement {
    BashSyntaxElement getWrappedNode();

    RegexPattern getWrappedNodeType();
}
