/*
 * Reads and writes component states as XML files in one folder, with each state held in a
 * component element named after its State annotation. save parses the existing file or starts an
 * application root, strips blank text, replaces this component's element and writes the document
 * back indented. load finds the matching element and fills a fresh instance of the state's class.
 * write and read recurse through public instance fields and emit or accept option elements, so
 * every state and list item class needs a no-argument constructor that reflection can call.
 */
package example;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The host's store of component states: each {@link PersistentStateComponent} is stored, under the name of its
 * {@link State}, in the file its first storage names, in a folder. A state's public fields are its options; those
 * that keep their default value are left out, as the host does. Lists hold beans stored the same way.
 */
public final class ComponentStore {
    /**
     * The folder that storage file names are resolved against.
     */
    private final Path dir;

    public ComponentStore(Path dir) {
        this.dir = dir;
    }

    /** The file the component's state is stored in. */
    public Path file(PersistentStateComponent<?> component) {
        // The component's class must carry State; its name and storages decide both the file and
        // the element.
        State state = component.getClass().getAnnotation(State.class);
        // With no storages the state goes to other.xml; otherwise only the first storage counts,
        // e.g. storages a.xml then b.xml gives a.xml.
        String name = state.storages().length == 0 ? "other.xml" : state.storages()[0].value();
        // The workspace macro maps to workspace.xml; any other name is resolved relative to dir.
        return dir.resolve(name.equals("$WORKSPACE_FILE$") ? "workspace.xml" : name);
    }

    /** Hands the component its stored state, where one is stored. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(PersistentStateComponent component) throws Exception {
        Path file = file(component);
        // With no file the component keeps the state it holds and loadState is never called.
        if (!Files.isRegularFile(file)) return;
        String name = component.getClass().getAnnotation(State.class).name();
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile()).getDocumentElement();
        for (Element stored : children(root, "component")) {
            if (!stored.getAttribute("name").equals(name)) continue;
            // The new object takes the class of the current state, so getState must return an
            // instance; options missing from the file keep that constructor's defaults, matching
            // how write leaves defaults out.
            Object state = component.getState().getClass().getDeclaredConstructor().newInstance();
            read(stored, state);
            // Every matching element is loaded in turn, so with duplicates the last one is the
            // state the component ends with.
            component.loadState(state);
        }
    }

    /** Writes the component's state to its file, beside the other components stored there. */
    public void save(PersistentStateComponent<?> component) throws Exception {
        Path file = file(component);
        String name = component.getClass().getAnnotation(State.class).name();
        Document document;
        // Parsing the existing file keeps the other components stored in it through the rewrite.
        if (Files.isRegularFile(file)) {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile());
        } else {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            document.appendChild(document.createElement("application"));
        }
        Element root = document.getDocumentElement();
        // the indentation read back would be indented again: drop it
        for (org.w3c.dom.Node child = root.getFirstChild(), next; child != null; child = next) {
            // The next sibling is taken before removal, because a removed node no longer links to
            // the rest of the children.
            next = child.getNextSibling();
            if (child.getNodeType() == org.w3c.dom.Node.TEXT_NODE && child.getTextContent().isBlank()) root.removeChild(child);
        }
        // children returns its own list, so removing here skips nothing and every element with
        // this name goes, leaving exactly one after the save.
        for (Element old : children(root, "component")) {
            if (old.getAttribute("name").equals(name)) root.removeChild(old);
        }
        Element stored = document.createElement("component");
        stored.setAttribute("name", name);
        // A state whose options all equal their defaults is stored as an empty component element.
        write(document, stored, component.getState());
        root.appendChild(stored);
        Files.createDirectories(file.getParent());
        var transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // Two spaces per nesting level, set through the Xalan output key that the JDK's built-in
        // transformer reads.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
        transformer.transform(new DOMSource(document), new StreamResult(file.toFile()));
    }

    /**
     * getFields gives public fields, inherited ones included; static ones are constants, not
     * options.
     */
    private static List<Field> options(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) fields.add(field);
        }
        return fields;
    }

    /**
     * Each option is compared with the same field of a freshly built instance: null values and
     * defaults are skipped, e.g. a boolean that defaults to false is written only when true. Lists
     * become a list element holding one child per item, tagged with the item class's simple name
     * and written recursively; other values go in a value attribute.
     */
    private static void write(Document document, Element parent, Object bean) throws Exception {
        Object defaults = bean.getClass().getDeclaredConstructor().newInstance();
        for (Field field : options(bean.getClass())) {
            Object value = field.get(bean);
            if (value == null || value.equals(field.get(defaults))) continue;
            Element option = document.createElement("option");
            option.setAttribute("name", field.getName());
            if (value instanceof List<?> list) {
                Element items = document.createElement("list");
                for (Object item : list) {
                    Element entry = document.createElement(item.getClass().getSimpleName());
                    write(document, entry, item);
                    items.appendChild(entry);
                }
                option.appendChild(items);
            } else {
                // Enums are written by constant name so that read can map them back with
                // Enum.valueOf.
                option.setAttribute("value", value instanceof Enum<?> e ? e.name() : value.toString());
            }
            parent.appendChild(option);
        }
    }

    /**
     * Options naming no public field are skipped, so options left in a file from other fields do
     * no harm. parseBoolean turns any text but true into false, parseInt throws on text that is
     * not a number, and fields of any other type are given the raw string.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void read(Element parent, Object bean) throws Exception {
        for (Element option : children(parent, "option")) {
            Field field;
            try {
                field = bean.getClass().getField(option.getAttribute("name"));
            } catch (NoSuchFieldException unknown) {
                continue;
            }
            Class<?> type = field.getType();
            // A missing value attribute reads as the empty string.
            String value = option.getAttribute("value");
            if (List.class.isAssignableFrom(type)) {
                // The item class comes from the field's declared type argument, so the field must
                // be declared like List<Item>; entries tagged with any other name are skipped.
                Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                List<Object> items = new ArrayList<>();
                for (Element list : children(option, "list")) {
                    for (Element entry : children(list, itemType.getSimpleName())) {
                        Object item = itemType.getDeclaredConstructor().newInstance();
                        read(entry, item);
                        items.add(item);
                    }
                }
                // The field always gets a new list, which is empty when the option holds no list
                // element.
                field.set(bean, items);
            } else if (type == boolean.class) {
                field.setBoolean(bean, Boolean.parseBoolean(value));
            } else if (type == int.class) {
                field.setInt(bean, Integer.parseInt(value));
            } else if (type.isEnum()) {
                field.set(bean, Enum.valueOf((Class<Enum>) type, value));
            } else {
                field.set(bean, value);
            }
        }
    }

    /**
     * Only direct element children with exactly this tag, in document order.
     */
    private static List<Element> children(Element parent, String tag) {
        List<Element> found = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && e.getTagName().equals(tag)) found.add(e);
        }
        return found;
    }
}
