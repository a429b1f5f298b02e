package pro.drabeno;

public interface BashTokenMarker extends BashElement {
}
