package pro.drabeno;

public interface ShellNodeMarker extends BashNamedElement2 {
}
