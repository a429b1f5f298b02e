package example;

import com.intellij.application.options.CodeStyle;
import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.CellRendererPane;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.w3c.dom.Element;

/**
 * The settings job: opens a settings page (applicationConfigurable, projectConfigurable, or a code-style page that a
 * codeStyleSettingsProvider makes, {@code codestyle.LANGUAGE}) in a window, lists the values it shows, sets the fields
 * named FIELD=VALUE (a check box by its text, a text field by its label, a table's cell by COLUMN[ROW]; `insert` presses
 * Insert; `add:COLUMN=PATH` adds the path to the table of that column through its add button and file chooser),
 * applies the page, lists the warnings the page shows and the values it shows once applied, closes it, and
 * lists the highlighting restarts and the states as the host stores them and as they read back.
 * Without a page, lists the pages. Swing runs for real: it needs a display (xvfb-run).
 */
final class SettingsJob {
    private static final String[] POINTS = {"com.intellij.applicationConfigurable", "com.intellij.projectConfigurable"};

    private SettingsJob() {
    }

    static List<String> settings(Launcher host, List<String> args) throws Exception {
        List<String> lines = new ArrayList<>();
        Configurable configurable = null;
        for (String point : POINTS) {
            for (Object ext : Launcher.extensions(point)) {
                Element e = (Element) ext;
                if (args.isEmpty()) lines.add(e.getAttribute("id") + " (" + e.getAttribute("instance") + ")");
                else if (e.getAttribute("id").equals(args.get(0))) configurable = create(host, e);
            }
        }
        Project project = host.project.getProject();
        for (CodeStyleSettingsProvider provider : Launcher.<CodeStyleSettingsProvider>extensions("com.intellij.codeStyleSettingsProvider")) {
            Configurable page = provider.createConfigurable(CodeStyle.getProjectOrDefaultSettings(project), new CodeStyleSettings());
            if (page == null) continue; // the code-style pages, by their language
            if (args.isEmpty()) lines.add("codestyle." + page.getDisplayName() + " (" + page.getClass().getName() + ")");
            else if (("codestyle." + page.getDisplayName()).equals(args.get(0))) configurable = page;
        }
        if (args.isEmpty()) return lines;
        if (configurable == null) throw new IllegalArgumentException("no such page: " + args.get(0));
        Configurable shown = configurable;
        JFrame frame = new JFrame(shown.getDisplayName());
        List<Exception> failed = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                JComponent form = shown.createComponent();
                shown.reset();
                frame.add(form);
                frame.pack();
                frame.setVisible(true);
                fields(form, "shown: ", lines);
                for (String assignment : args.subList(1, args.size())) {
                    if (assignment.startsWith("add:")) {
                        String[] pair = assignment.substring(4).split("=", 2);
                        add(form, pair[0], Path.of(pair[1]));
                        lines.add("added: " + pair[0] + " = " + pair[1]);
                        continue;
                    }
                    if (assignment.equals("insert")) {
                        press(form, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0));
                        lines.add("pressed: Insert");
                        continue;
                    }
                    String[] pair = assignment.split("=", 2);
                    boolean edited = set(form, pair[0], pair.length > 1 ? pair[1] : "");
                    lines.add((edited ? "set: " : "not editable: ") + pair[0] + " = " + (pair.length > 1 ? pair[1] : ""));
                }
                for (JLabel label : components(form, JLabel.class)) {
                    if (label.getLabelFor() == null && label.isVisible() && !(label.getParent() instanceof CellRendererPane)) { // not a cell's renderer
                        lines.add("warning: " + label.getText());
                    }
                }
                lines.add("modified: " + shown.isModified());
                shown.apply();
                shown.reset();
                fields(form, "applied: ", lines);
            } catch (Exception e) {
                failed.add(e);
            } finally {
                frame.dispose();
                shown.disposeUIResources();
            }
        });
        if (!failed.isEmpty()) throw failed.get(0);
        lines.add("highlighting restarts: " + DaemonCodeAnalyzer.getInstance(project).getRestarts());
        Set<Path> files = new LinkedHashSet<>();
        for (PersistentStateComponent<?> component : host.components) {
            host.store.save(component);
            files.add(host.store.file(component));
        }
        for (Path file : files) {
            lines.add("stored: " + file.getFileName());
            for (String line : Files.readAllLines(file)) lines.add("  " + line);
        }
        for (PersistentStateComponent<?> component : host.components) {
            PersistentStateComponent<?> read = component.getClass().getDeclaredConstructor().newInstance();
            host.store.load(read);
            String name = read.getClass().getAnnotation(State.class).name();
            for (Field field : read.getState().getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    lines.add("read back: " + name + " " + field.getName() + " = " + field.get(read.getState()));
                }
            }
        }
        return lines;
    }

    private static Configurable create(Launcher host, Element page) throws Exception {
        Class<?> type = Class.forName(page.getAttribute("instance"));
        try {
            return (Configurable) type.getDeclaredConstructor(Project.class).newInstance(host.project.getProject());
        } catch (NoSuchMethodException noProject) {
            return (Configurable) type.getDeclaredConstructor().newInstance();
        }
    }

    /** The form's fields and their values: check boxes by their text, text fields by their label. */
    private static void fields(Container form, String prefix, List<String> lines) {
        for (Component c : components(form, Component.class)) {
            if (c instanceof JToggleButton box) {
                lines.add(prefix + box.getText() + " = " + box.isSelected());
            } else if (c instanceof JTable table) {
                for (int row = 0; row < table.getRowCount(); row++) {
                    for (int column = 0; column < table.getColumnCount(); column++) {
                        lines.add(prefix + table.getColumnName(column) + "[" + row + "] = " + table.getValueAt(row, column));
                    }
                }
            } else if (c instanceof JLabel label && label.getLabelFor() instanceof TextFieldWithBrowseButton field) {
                lines.add(prefix + label.getText() + " = " + field.getText());
            } else if (c instanceof JLabel label && label.getLabelFor() instanceof JTextField field) {
                lines.add(prefix + label.getText() + " = " + field.getText());
            }
        }
    }

    /**
     * Sets a field, or a table's cell named COLUMN[ROW], through its cell editor as typing there does (in the first table
     * of that column whose cell takes an edit); false where no table's cell takes one.
     */
    private static boolean set(Container form, String name, String value) {
        Matcher cell = Pattern.compile("(.+)\\[(\\d+)]").matcher(name);
        boolean refused = false;
        for (Component c : components(form, Component.class)) {
            if (c instanceof JTable table && cell.matches() && column(table, cell.group(1)) >= 0) {
                int column = table.getColumnModel().getColumnIndex(cell.group(1));
                if (!table.editCellAt(Integer.parseInt(cell.group(2)), column)) {
                    refused = true;
                    continue;
                }
                if (table.getEditorComponent() instanceof JComboBox<?> box) {
                    choose(box, value);
                } else if (table.getEditorComponent() instanceof JCheckBox box) {
                    box.setSelected(Boolean.parseBoolean(value));
                } else {
                    ((JTextField) table.getEditorComponent()).setText(value);
                }
                if (table.isEditing()) table.getCellEditor().stopCellEditing(); // a combo box stops on its choice
                return true;
            }
            if (c instanceof JToggleButton box && box.getText().equals(name)) {
                box.setSelected(Boolean.parseBoolean(value));
                return true;
            }
            if (c instanceof JLabel label && label.getText().equals(name) && label.getLabelFor() instanceof TextFieldWithBrowseButton field) {
                field.setText(value);
                return true;
            }
            if (c instanceof JLabel label && label.getText().equals(name) && label.getLabelFor() instanceof JTextField field) {
                field.setText(value);
                return true;
            }
        }
        if (refused) return false;
        throw new IllegalArgumentException("no such field: " + name);
    }

    private static int column(JTable table, String name) {
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (table.getColumnName(i).equals(name)) return i;
        }
        return -1;
    }

    /**
     * Adds a row to the table that has the column, as the user does: presses the add button beside it, chooses File or
     * Directory in its popup as the path is, and the path in the file chooser that opens.
     */
    private static void add(Container form, String column, Path path) {
        for (JTable table : components(form, JTable.class)) {
            if (column(table, column) < 0) continue;
            Container panel = SwingUtilities.getAncestorOfClass(JScrollPane.class, table).getParent();
            JButton button = components(panel, JButton.class).stream().filter(b -> "add".equals(b.getName())).findFirst().orElseThrow();
            button.doClick();
            String kind = Files.isDirectory(path) ? "Directory" : "File";
            Timer chooser = new Timer(50, e -> {
                for (Window window : Window.getWindows()) {
                    for (JFileChooser open : window.isShowing() ? components(window, JFileChooser.class) : List.<JFileChooser>of()) {
                        open.setSelectedFile(path.toAbsolutePath().toFile());
                        open.approveSelection();
                    }
                }
            });
            chooser.start();
            try {
                java.util.Arrays.stream(Window.getWindows()).flatMap(window -> components(window, JMenuItem.class).stream())
                        .filter(item -> item.isShowing() && item.getText().equals(kind)).findFirst().orElseThrow().doClick();
            } finally {
                chooser.stop();
            }
            return;
        }
        throw new IllegalArgumentException("no table with column " + column);
    }

    /** Selects the combo box's item whose text is the value. */
    static void choose(JComboBox<?> box, String value) {
        for (int i = 0; i < box.getItemCount(); i++) {
            if (String.valueOf(box.getItemAt(i)).equals(value)) box.setSelectedIndex(i);
        }
    }

    /** Presses the key in the form, as the host does: the action the key is bound to in a component of the form runs. */
    private static void press(Container form, KeyStroke key) {
        for (JComponent c : components(form, JComponent.class)) {
            Object binding = c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(key);
            if (binding != null && c.getActionMap().get(binding) != null) {
                c.getActionMap().get(binding).actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, null));
                return;
            }
        }
        throw new IllegalArgumentException("no action for " + key);
    }

    static <T> List<T> components(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) found.add(type.cast(c));
            if (c instanceof Container inner) found.addAll(components(inner, type));
        }
        return found;
    }
}
