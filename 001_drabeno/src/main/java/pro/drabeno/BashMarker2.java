package pro.drabeno;

public interface BashMarker2 extends ShellCompositeNode, BashCommandElement {
}
