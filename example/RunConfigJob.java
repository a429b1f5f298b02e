/*
 * Makes a run configuration from the file through the producers, optionally opens its settings
 * editor to list and set labelled fields, then writes its options to indented XML. The same XML is
 * read into a fresh configuration of the same factory and written again, and the two texts are
 * compared. Editing comes before the first write, so the stored form and the round-trip check both
 * see the applied values.
 */
package example;

import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.TextAccessor;

import java.awt.Component;
import java.awt.Container;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The runconfig job: the run configuration the producers make from the file, its options in their stored form, and
 * whether a configuration read back from that form stores the same.
 */
public final class RunConfigJob {
    private RunConfigJob() {
    }

    /**
     * The options matter only when the first one is "--editor"; the rest are then LABEL=VALUE
     * assignments, applied in order.
     */
    public static List<String> config(Launcher host, VirtualFile file, List<String> options) throws Exception {
        List<String> lines = new ArrayList<>();
        RunConfiguration made = RunJob.produce(RunJob.psiFile(host, file));
        // A null result also lands here, because instanceof is false for null.
        if (!(made instanceof RunConfigurationBase<?> configuration)) {
            lines.add("no run configuration for " + file.getPath());
            return lines;
        }
        lines.add("configuration: " + configuration.getName());
        if (!options.isEmpty() && options.get(0).equals("--editor")) edit(configuration, options.subList(1, options.size()), lines);
        String stored = stored(configuration);
        lines.add(stored);
        RunConfigurationBase<?> readBack = readBack(configuration, stored);
        // Compares text with text: an option that writeExternal writes but readExternal does not
        // restore shows up as "differs".
        lines.add(stored(readBack).equals(stored) ? "read back: the same" : "read back: differs");
        return lines;
    }

    /**
     * Opens the configuration's settings editor in a window (it needs a display), resets it from the configuration,
     * lists the labelled fields it shows, sets the fields named LABEL=VALUE, and applies it back to the configuration.
     */
    @SuppressWarnings("unchecked")
    static void edit(RunConfigurationBase<?> configuration, List<String> assignments, List<String> lines) throws Exception {
        SettingsEditor<RunConfiguration> editor = (SettingsEditor<RunConfiguration>) configuration.getConfigurationEditor();
        // The lambda cannot throw checked exceptions, so a failure is kept here and rethrown on
        // the calling thread after invokeAndWait returns.
        List<Exception> failed = new ArrayList<>();
        // All Swing work runs on the event dispatch thread and blocks until it is done. The method
        // must therefore not be called from that thread, where invokeAndWait throws an Error.
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame(configuration.getName());
            try {
                frame.add(editor.getComponent());
                // The editor is reset before pack, so the listed values are the configuration's
                // own and not the editor's defaults.
                editor.resetFrom(configuration);
                frame.pack();
                frame.setVisible(true);
                for (LabeledComponent<?> field : SettingsJob.components(frame.getContentPane(), LabeledComponent.class)) {
                    // Fields that are hidden or have an empty label are left out of the listing.
                    if (field.isVisible() && !field.getText().isEmpty()) lines.add("shown: " + field.getText() + " = " + value(field.getComponent()));
                }
                for (String assignment : assignments) {
                    // The limit of 2 keeps later '=' in the value, so "Args=a=b" sets "Args" to
                    // "a=b". An assignment with no '=' sets an empty value.
                    String[] pair = assignment.split("=", 2);
                    set(frame.getContentPane(), pair[0], pair.length > 1 ? pair[1] : "");
                    lines.add("set: " + assignment);
                }
                // This is reached only if every assignment succeeded; otherwise the catch skips it
                // and the configuration keeps its values.
                editor.applyTo(configuration);
            } catch (Exception e) {
                failed.add(e);
            } finally {
                // Disposing in finally closes the window even when resetting, setting or applying
                // fails.
                frame.dispose();
            }
        });
        if (!failed.isEmpty()) throw failed.get(0);
        lines.add("applied");
    }

    /**
     * The first matching type decides. An editable combo box that is not a TextAccessor falls
     * through to the later checks, and a component of no listed kind shows its class name.
     */
    private static String value(Component component) {
        if (component instanceof JComboBox<?> box && !box.isEditable()) return String.valueOf(box.getSelectedItem());
        if (component instanceof TextAccessor text) return text.getText();
        if (component instanceof TextFieldWithBrowseButton field) return field.getText();
        if (component instanceof AbstractButton button) return String.valueOf(button.isSelected());
        if (component instanceof JTextComponent text) return text.getText();
        if (component instanceof JSpinner spinner) return String.valueOf(spinner.getValue());
        return component.getClass().getSimpleName();
    }

    /**
     * Only the first field whose label matches exactly is set. For a component of no listed kind,
     * the method returns without a change.
     */
    private static void set(Container root, String label, String value) {
        for (LabeledComponent<?> field : SettingsJob.components(root, LabeledComponent.class)) {
            if (!field.getText().equals(label)) continue;
            Component component = field.getComponent();
            if (component instanceof JComboBox<?> box && !box.isEditable()) {
                SettingsJob.choose(box, value);
            } else if (component instanceof TextAccessor text) {
                text.setText(value);
            } else if (component instanceof TextFieldWithBrowseButton text) {
                text.setText(value);
            } else if (component instanceof AbstractButton button) {
                // Boolean.parseBoolean gives false for anything other than "true" in any case, so
                // "yes" clears the box.
                button.setSelected(Boolean.parseBoolean(value));
            } else if (component instanceof JTextComponent text) {
                text.setText(value);
            } else if (component instanceof JSpinner spinner) {
                // A value that is not an integer throws NumberFormatException here.
                spinner.setValue(Integer.valueOf(value));
            }
            return;
        }
        throw new IllegalArgumentException("no such field: " + label);
    }

    /** A new configuration of the same factory, read from the stored form as the host reads it. */
    @SuppressWarnings("unchecked")
    static <C extends RunConfigurationBase<?>> C readBack(C configuration, String stored) throws Exception {
        // A template configuration starts from the factory's defaults, so any option that
        // readExternal does not set keeps its default.
        C readBack = (C) configuration.getFactory().createTemplateConfiguration(configuration.getProject());
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(stored))).getDocumentElement();
        // The name is taken from the root's attribute, because stored writes it there rather than
        // through writeExternal.
        readBack.setName(root.getAttribute("name"));
        readBack.readExternal(root);
        return readBack;
    }

    /** The configuration's options as the host stores them, as indented XML. */
    static String stored(RunConfigurationBase<?> configuration) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // The root carries the name and type id as attributes, and writeExternal adds the options
        // under it; readBack expects this shape.
        Element root = document.createElement("configuration");
        root.setAttribute("name", configuration.getName());
        root.setAttribute("type", configuration.getType().getId());
        document.appendChild(root);
        configuration.writeExternal(root);
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // Two spaces of indentation per level; without this key the indent amount is left to the
        // transformer.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        StringWriter text = new StringWriter();
        transformer.transform(new DOMSource(document), new StreamResult(text));
        // strip drops the trailing line break the transformer adds, so the texts compare equal
        // when the options match.
        return text.toString().strip();
    }
}
