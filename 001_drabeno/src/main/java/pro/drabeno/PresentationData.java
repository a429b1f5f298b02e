/*
 * Immutable ItemPresentation that holds a label, an icon and a location string, all fixed at
 * construction and returned unchanged by both its own getters and the interface methods.
 */
package pro.drabeno;

import com.intellij.navigation.ItemPresentation;

import javax.swing.Icon;

final class PresentationData implements ItemPresentation {
    private final String label;
    private final Icon iconImage;
    private final String location;

    public PresentationData(String label, Icon iconImage, String location) {
        this.label = label;
        this.iconImage = iconImage;
        this.location = location;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Icon getIconImage() {
        return this.iconImage;
    }

    public final String getLocation() {
        return this.location;
    }

    /**
     * Returns the same value as getLabel; the platform reads it through the ItemPresentation
     * interface.
     */
    public String getPresentableText() {
        return this.label;
    }

    @Override
    public Icon getIcon(boolean unused) {
        return this.iconImage;
    }

    @Override
    public String getLocationString() {
        return this.location;
    }
}
