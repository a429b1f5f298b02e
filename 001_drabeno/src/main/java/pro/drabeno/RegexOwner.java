package pro.drabeno;

public interface RegexOwner extends BashMarkerBase {
}
