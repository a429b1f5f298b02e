/*
 * Presents a ShellTag2 by its resolved name, taking the location and icon from a separate owner
 * element.
 */
package pro.drabeno;

import com.intellij.navigation.ItemPresentation;

import javax.swing.Icon;

/**
 * Default {@link ItemPresentation} for a {@code ShellTag2} item.
 */
public final class TgElementPresentation implements ItemPresentation {
  final ShellTag2 element;
  final ShellTag2 owner;

  TgElementPresentation(ShellTag2 element, ShellTag2 owner) {
    this.element = element;
    this.owner = owner;
  }

  public String getPresentableText() {
    // Lookup falls through two name resolvers and finally to the element's raw text, so a tag with
    // no resolvable name still shows its text.
    String tagName = BashElementUtilKt.resolveName(element);
    if (tagName == null) tagName = ElementNameResolver.resolveName(element);
    return tagName != null ? tagName : element.getText();
  }

  public String getLocationString() { return owner.getContainingFile().getName(); }
  public Icon getIcon(boolean unused) { return owner.getElementIcon(0); }
}
