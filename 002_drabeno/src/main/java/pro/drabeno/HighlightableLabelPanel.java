/*
 * Builds a padded vertical panel of numbered text lines, then glue and an icon-only label pinned
 * to the bottom. Its background is a theme-aware shade of the panel colour. Callers pick one line
 * with highlight, which bolds that line and dims the rest. getPreferredSize reserves room for
 * every line in bold, so moving the highlight never changes the panel's width.
 */
package pro.drabeno;

import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBLabel;
import com.intellij.ui.components.panels.VerticalBox;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.SwingConstants;

public final class HighlightableLabelPanel extends VerticalBox {
    private final List<JBLabel> labels;

    /**
     * Each entry becomes a label numbered from 1, joined by separator; for ["a", "b"] the texts
     * are "1" + separator + "a" and "2" + separator + "b".
     */
    public HighlightableLabelPanel(Icon applyIcon, List<String> recognizedExtensions) {
        labels = new ArrayList<>(recognizedExtensions.size());
        int i = 0;
        for (String extension : recognizedExtensions) {
            String formattedExtension = (i + 1) + separator + extension;
            JBLabel jBLabel = new JBLabel(formattedExtension);
            jBLabel.setBorder(JBUI.Borders.emptyBottom(5));
            labels.add(jBLabel);
            i++;
        }
        labels.forEach(this::add);

        // Glue absorbs spare height so the icon label stays at the bottom.
        this.add(Box.createVerticalGlue());

        // Empty text, so only applyIcon shows, placed at the trailing edge.
        JBLabel commentLabel = new JBLabel("", applyIcon, SwingConstants.TRAILING);
        this.add(commentLabel);
        this.setOpaque(true);
        this.setBorder(JBUI.Borders.empty(15));
        // JBColor picks the brighter shade under light themes and the darker one under dark
        // themes.
        this.setBackground(new JBColor(
                JBColor.PanelBackground.brighter(),
                JBColor.PanelBackground.darker())
        );
    }

    @Override
    public Dimension getPreferredSize() {
        // Height and other parts come from the superclass; only the width is replaced.
        Dimension result = super.getPreferredSize();
        // The width is measured in bold plus one 'M' of slack, so a highlighted line still fits.
        // For example, bold text of 120 px plus an 'M' of 10 px gives 130.
        Integer maxWidth = labels.stream()
                .map(jBLabel -> {
                    FontMetrics metrics = jBLabel.getFontMetrics(jBLabel.getFont().deriveFont(Font.BOLD));
                    return metrics.stringWidth(jBLabel.getText()) + metrics.charWidth('M');
                })
                .max(Integer::compareTo)
                .orElse(null);
        // With no labels the maximum is null, and the superclass width is kept.
        if (maxWidth != null) {
            Insets borderInsets = this.getBorder().getBorderInsets(this);
            int maxHorizontalInsets = borderInsets.left + borderInsets.right;
            // The left and right insets of the empty(15) border are added back, turning 130 into
            // 160 at scale 1.
            result.width = maxWidth + maxHorizontalInsets;
        }
        return result;
    }

    /**
     * selected is 0-based, so the label numbered "1" is index 0. A value outside the list leaves
     * every label plain and dimmed.
     */
    public final void highlight(int selected) {
        int i = 0;
        for (JBLabel label : labels) {
            if (selected == i) {
                label.setFontColor(UIUtil.FontColor.NORMAL);
                label.setFont(label.getFont().deriveFont(Font.BOLD));
            } else {
                label.setFontColor(UIUtil.FontColor.BRIGHTER);
                label.setFont(label.getFont().deriveFont(Font.PLAIN));
            }
            i++;
        }
    }

    private static final String separator;
    static {
        // decodes the separator text by xor with a repeating 7-entry mask
        char[] charsToDecode = "".toCharArray();
        int i = 0;
        do {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 92;
                    break;
                case 1:
                    mask = 65;
                    break;
                case 2:
                    mask = 62;
                    break;
                case 3:
                    mask = 61;
                    break;
                case 4:
                    mask = 112;
                    break;
                case 5:
                    mask = 108;
                    break;
                default:
                    mask = 127;
                    break;
            }
            charsToDecode[i] = (char) (charsToDecode[i] ^ (43 ^ mask));
            i++;
        } while (i < charsToDecode.length);
        separator = new String(charsToDecode).intern();
    }
}
