// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.icons;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** The platform's icons; the art is not here, so each is a blank 16x16 placeholder. */
public final class AllIcons {
    private AllIcons() {
    }

    public static final class RunConfigurations {
        public static final class TestState {
            public static final Icon Run = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
            public static final Icon Green2 = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
            public static final Icon Red2 = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
        }
    }

    public static final class Debugger {
        public static final Icon Db_array = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
        public static final Icon Value = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }

    public static final class Nodes {
        public static final Icon FinalMark = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
}
