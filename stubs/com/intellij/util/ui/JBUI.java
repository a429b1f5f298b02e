// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.ui;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/** Sizes and borders scaled for the screen (here at scale 1). */
public final class JBUI {
    private JBUI() {
    }

    public static int scale(int size) {
        return size;
    }

    /** Empty borders. */
    public static final class Borders {
        private Borders() {
        }

        public static Border empty() {
            return new EmptyBorder(0, 0, 0, 0);
        }

        public static Border empty(int vertical, int horizontal) {
            return new EmptyBorder(vertical, horizontal, vertical, horizontal);
        }

        public static Border emptyTop(int top) {
            return new EmptyBorder(top, 0, 0, 0);
        }

        public static Border emptyBottom(int bottom) {
            return new EmptyBorder(0, 0, bottom, 0);
        }

        public static Border empty(int offset) {
            return new EmptyBorder(offset, offset, offset, offset);
        }
    }
}
