/*
 * Each constant comes from its own blank call at class initialization, so the eight icons are
 * distinct objects that look alike.
 */
package pro.drabeno;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** The plug-in's icons. The art is missing: each icon is a blank 16x16 placeholder. */
public final class BashIcons {
    public static final Icon FILE = blank();

    public static final Icon EXPANDABLE_FUNCTION = blank();
    public static final Icon PROJECT_WIZARD = blank();

    public static final Icon MARKER_OVERLAY = blank();

    public static final Icon FOLDER = blank();

    public static final Icon STRUCTURE_ELEMENT = blank();

    public static final Icon PRIMARY = blank();

    public static final Icon SECONDARY = blank();

    private BashIcons() {
    }

    private static Icon blank() {
        // A fresh TYPE_INT_ARGB image has every pixel zero, fully transparent, so the icon fills
        // 16x16 and draws nothing.
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
}
