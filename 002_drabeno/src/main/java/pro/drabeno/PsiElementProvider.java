package pro.drabeno;

/**
 * Provides the underlying {@link BashNode} of an element.
 */
public interface PsiElementProvider extends BashElement {
  ExpressionNode getValue();
}
