package pro.drabeno;

public interface BashPsiElementMarker extends BashSyntaxElement {
}
