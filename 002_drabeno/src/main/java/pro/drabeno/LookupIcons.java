package pro.drabeno;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** The icons of the recursive-call marker, of a link to a documentation page and of a table entry's lookup item. The art is missing: blank 16x16 placeholders. */
public final class LookupIcons {
    public static final Icon ICON = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    public static final Icon SCRIPT_ELEMENT = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    public static final Icon EXTERNAL_LINK = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

    private LookupIcons() {
    }
}
