package pro.drabeno;

public interface BashStatement extends BashElement, ShellElementMarker2 {

    List<ShellModelElement> getModelElements();;
}
