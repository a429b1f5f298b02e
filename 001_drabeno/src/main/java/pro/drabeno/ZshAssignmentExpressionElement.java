package pro.drabeno;

/**
 * The zsh arithmetic assignment expression of this PSI family (its class is ZshAssignmentExpressionImpl).
 */
public interface ZshAssignmentExpressionElement extends BashMarker2 {
}
