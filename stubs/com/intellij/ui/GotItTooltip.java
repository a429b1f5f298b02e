// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.openapi.util.Disposer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

import kotlin.jvm.functions.Function2;

/** A tip with a title, a text and a "Got it" button, shown until the button is pressed or its parent is disposed. */
public class GotItTooltip {
    private final String text;
    private final Disposable parent;
    private String header = "";

    public GotItTooltip(String id, String text, Disposable parent) {
        this.text = text;
        this.parent = parent;
    }

    public GotItTooltip withHeader(String header) {
        this.header = header;
        return this;
    }

    /** This host places the tip at its point whatever the position. */
    public GotItTooltip withPosition(Balloon.Position position) {
        return this;
    }

    /** Shows the tip at the point that {@code pointProvider} gives in {@code component}. */
    public void show(JComponent component, Function2<? super Component, ? super Balloon, ? extends Point> pointProvider) {
        JPanel content = new JPanel(new BorderLayout());
        content.add(new JLabel(header), BorderLayout.NORTH);
        content.add(new JLabel(text), BorderLayout.CENTER);
        JButton gotIt = new JButton("Got it");
        content.add(gotIt, BorderLayout.SOUTH);
        Popup[] popup = new Popup[1];
        Balloon balloon = () -> popup[0].hide();
        Point point = new Point(pointProvider.invoke(component, balloon));
        SwingUtilities.convertPointToScreen(point, component);
        popup[0] = PopupFactory.getSharedInstance().getPopup(component, content, point.x, point.y);
        gotIt.addActionListener(e -> balloon.hide());
        Disposer.register(parent, balloon::hide);
        popup[0].show();
    }
}
