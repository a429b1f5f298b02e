package pro.drabeno;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** The icon of the recursive-call marker. The art is missing: a blank 16x16 placeholder. */
public final class LookupIcons {
    public static final Icon ICON = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

    private LookupIcons() {
    }
}
