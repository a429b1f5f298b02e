/*
 * A vertical side panel that lists steps as numbered labels above an icon at the bottom, and can
 * mark one step as current. The constructor builds the labels from the strings and fixes their
 * order, which highlightLabel's index refers to. getPreferredSize widens the panel to fit the
 * widest label in bold, so highlighting a label does not need more room. The separator between
 * number and text is decoded once in the static block.
 */
package pro.drabeno;

import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBLabel;
import com.intellij.ui.components.panels.VerticalBox;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.Icon;

import kotlin.collections.CollectionsKt;

public final class NumberedLabelPanel extends VerticalBox {
    /**
     * Labels in input order; index i holds the (i+1)-th string.
     */
    private final List<JBLabel> labels;
    /**
     * Text placed between each label's number and its string.
     */
    private static final String numberSeparator;

    static {
        // Decodes the encoded string constant
        char[] chars = "".toCharArray();
        int charIndex = 0;
        // Uses the same alternating test-then-rewrite loop as elsewhere, with each character XORed
        // with 103 ^ mask and mask cycling through seven values.
        boolean checkEnd = chars.length > 1;
        while (true) {
            if (!checkEnd) {
                int mask;
                switch (charIndex % 7) {
                    case 0:
                        mask = 78;
                        break;
                    case 1:
                        mask = 95;
                        break;
                    case 2:
                        mask = 18;
                        break;
                    case 3:
                        mask = 79;
                        break;
                    case 4:
                        mask = 74;
                        break;
                    case 5:
                        mask = 62;
                        break;
                    default:
                        mask = 33;
                        break;
                }
                chars[charIndex] = (char) (chars[charIndex] ^ (103 ^ mask));
                charIndex++;
                checkEnd = true;
                continue;
            }
            if (chars.length <= charIndex) {
                numberSeparator = new String(chars).intern();
                break;
            }
            checkEnd = false;
        }
    }

    public NumberedLabelPanel(Icon icon, List<String> labelsData) {
        // The list is presized to the input's size when it is a collection, and to 10 otherwise.
        List<JBLabel> numberedLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(labelsData, 10));
        int nextIndex = 0;
        for (String text : labelsData) {
            int index = nextIndex++;
            // Guards against the counter wrapping past Integer.MAX_VALUE into negatives.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Numbers start at 1. For ["Install", "Run"] the texts are "1" + separator + "Install"
            // and "2" + separator + "Run".
            JBLabel label = new JBLabel(index + 1 + numberSeparator + text);
            // A 5-pixel bottom gap separates consecutive labels.
            label.setBorder(JBUI.Borders.emptyBottom(5));
            numberedLabels.add(label);
        }
        this.labels = numberedLabels;

        for (JBLabel label : this.labels) {
            this.add(label);
        }

        // The glue takes up the spare height, pushing the icon label to the bottom of the panel.
        this.add(Box.createVerticalGlue());
        // Text-less label carrying the icon; 11 is its horizontal alignment argument
        // (SwingConstants.TRAILING).
        this.add(new JBLabel("", icon, 11));
        this.setOpaque(true);
        this.setBorder(JBUI.Borders.empty(15));
        // The panel background is a brighter panel color in the light theme and a darker one in
        // the dark theme.
        this.setBackground(new JBColor(JBColor.PanelBackground.brighter(), JBColor.PanelBackground.darker()));
    }

    /**
     * Keeps the default height but replaces the width with the widest label's bold text width,
     * plus the width of one 'M', plus the left and right border insets. For example, a widest bold
     * text of 200 pixels with an 'M' of 10 and 15-pixel insets gives 200 + 10 + 15 + 15 = 240.
     * With no labels the default size is returned unchanged.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension defaultSize = super.getPreferredSize();
        Iterator<JBLabel> iterator = this.labels.iterator();

        // Widest label text in bold, plus one character of slack
        Integer maxWidth;
        if (!iterator.hasNext()) {
            maxWidth = null;
        } else {
            JBLabel first = iterator.next();
            // deriveFont(1) is Font.BOLD, so the width fits a label even after highlightLabel
            // makes it bold.
            FontMetrics metrics = first.getFontMetrics(first.getFont().deriveFont(1));
            int widest = metrics.stringWidth(first.getText()) + metrics.charWidth('M');
            while (iterator.hasNext()) {
                JBLabel label = iterator.next();
                FontMetrics labelMetrics = label.getFontMetrics(label.getFont().deriveFont(1));
                int width = labelMetrics.stringWidth(label.getText()) + labelMetrics.charWidth('M');
                if (widest < width) {
                    widest = width;
                }
            }
            maxWidth = widest;
        }

        if (maxWidth != null) {
            Insets insets = this.getBorder().getBorderInsets(this);
            defaultSize.width = maxWidth.intValue() + insets.left + insets.right;
        }

        return defaultSize;
    }

    /**
     * Makes the label at labelIndex bold in the normal color and every other label plain in the
     * brighter, dimmer color. An index outside the list dims all labels.
     */
    public final void highlightLabel(int labelIndex) {
        int nextIndex = 0;
        for (JBLabel label : this.labels) {
            int index = nextIndex++;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            if (labelIndex == index) {
                label.setFontColor(UIUtil.FontColor.NORMAL);
                label.setFont(label.getFont().deriveFont(1));
                continue;
            }
            label.setFontColor(UIUtil.FontColor.BRIGHTER);
            label.setFont(label.getFont().deriveFont(0));
        }
    }
}
