/*
 * A pattern element that can list further patterns of its own type.
 */
package pro.drabeno;

import java.util.List;

public interface RegexPattern extends BashElement {

    List<RegexPattern> getRegexPatterns();
}
