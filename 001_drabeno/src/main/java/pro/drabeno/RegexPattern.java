package pro.drabeno;

public interface RegexPattern extends BashElement {

    List<RegexPattern> getRegexPatterns();
}
