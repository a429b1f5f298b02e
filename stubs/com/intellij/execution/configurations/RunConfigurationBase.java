// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.util.xmlb.annotations.OptionTag;
import com.intellij.util.xmlb.annotations.Tag;
import com.intellij.util.xmlb.annotations.XMap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A run configuration whose settings are an options bean, stored as XML by the getters' OptionTag, Tag and XMap
 * annotations. The core jar's JDOM elements cannot be made, and its bean binding reads only, so the stored form is a
 * W3C DOM element, written and read here.
 */
public abstract class RunConfigurationBase<T> extends UserDataHolderBase implements RunConfiguration {
    private final Project project;
    private final ConfigurationFactory factory;
    private String name;
    private RunConfigurationOptions options;

    protected RunConfigurationBase(Project project, ConfigurationFactory factory, String name) {
        this.project = project;
        this.factory = factory;
        this.name = name;
    }

    protected Class<? extends RunConfigurationOptions> getDefaultOptionsClass() {
        return RunConfigurationOptions.class;
    }

    protected RunConfigurationOptions getOptions() {
        if (options == null) {
            Class<?> type = factory != null && factory.getOptionsClass() != null ? factory.getOptionsClass() : getDefaultOptionsClass();
            try {
                options = (RunConfigurationOptions) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return options;
    }

    @Override
    public Project getProject() {
        return project;
    }

    @Override
    public ConfigurationFactory getFactory() {
        return factory;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void checkConfiguration() throws RuntimeConfigurationException {
    }

    /** Reads the options back from their stored form: each annotated property whose element is there. */
    @Override
    public void readExternal(Element element) {
        Object bean = getOptions();
        for (Method getter : bean.getClass().getMethods()) {
            Method setter = setterOf(getter);
            if (setter == null) continue;
            OptionTag option = getter.getAnnotation(OptionTag.class);
            Tag tag = getter.getAnnotation(Tag.class);
            XMap map = getter.getAnnotation(XMap.class);
            Object value = null;
            if (map != null) {
                Element entries = child(element, map.propertyElementName(), null);
                if (entries == null) continue;
                Map<String, String> read = new LinkedHashMap<>();
                for (Element entry : children(entries, map.entryTagName())) {
                    read.put(entry.getAttribute(map.keyAttributeName()), entry.getAttribute(map.valueAttributeName()));
                }
                value = read;
            } else if (tag != null) {
                Element stored = child(element, tag.value(), null);
                if (stored == null) continue;
                value = stored.getTextContent();
            } else if (option != null) {
                Element stored = child(element, "option", option.value());
                if (stored == null) continue;
                Element list = child(stored, "list", null);
                Element entries = child(stored, "map", null);
                if (entries != null) {
                    Map<String, String> read = new LinkedHashMap<>();
                    for (Element entry : children(entries, "entry")) read.put(entry.getAttribute("key"), entry.getAttribute("value"));
                    value = read;
                } else if (list != null) {
                    List<String> items = new ArrayList<>();
                    for (Element item : children(list, "option")) items.add(item.getAttribute("value"));
                    value = items;
                } else {
                    value = parse(getter.getReturnType(), stored.getAttribute("value"));
                }
            } else {
                continue;
            }
            try {
                setter.invoke(bean, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Writes the options' stored form into the element: each getter with an OptionTag, Tag or XMap annotation and a
     * value, by that annotation; an OptionTag's list or map as a {@code list} of options or a {@code map} of entries.
     */
    @Override
    public void writeExternal(Element element) {
        Document document = element.getOwnerDocument();
        Object bean = getOptions();
        List<Method> getters = new ArrayList<>(List.of(bean.getClass().getMethods()));
        getters.sort(Comparator.comparing(Method::getName));
        for (Method getter : getters) {
            OptionTag option = getter.getAnnotation(OptionTag.class);
            Tag tag = getter.getAnnotation(Tag.class);
            XMap map = getter.getAnnotation(XMap.class);
            if (getter.getParameterCount() != 0 || option == null && tag == null && map == null) continue;
            Object value;
            try {
                value = getter.invoke(bean);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) continue;
            if (map != null) {
                Element entries = document.createElement(map.propertyElementName());
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    Element entry = document.createElement(map.entryTagName());
                    entry.setAttribute(map.keyAttributeName(), String.valueOf(e.getKey()));
                    entry.setAttribute(map.valueAttributeName(), String.valueOf(e.getValue()));
                    entries.appendChild(entry);
                }
                element.appendChild(entries);
            } else if (tag != null) {
                Element stored = document.createElement(tag.value());
                stored.setTextContent(String.valueOf(value));
                element.appendChild(stored);
            } else if (option != null) {
                Element stored = document.createElement("option");
                stored.setAttribute("name", option.value());
                if (value instanceof Collection<?> items) {
                    Element list = document.createElement("list");
                    for (Object item : items) {
                        Element storedItem = document.createElement("option");
                        storedItem.setAttribute("value", String.valueOf(item));
                        list.appendChild(storedItem);
                    }
                    stored.appendChild(list);
                } else if (value instanceof Map<?, ?> items) {
                    Element entries = document.createElement("map");
                    for (Map.Entry<?, ?> e : items.entrySet()) {
                        Element entry = document.createElement("entry");
                        entry.setAttribute("key", String.valueOf(e.getKey()));
                        entry.setAttribute("value", String.valueOf(e.getValue()));
                        entries.appendChild(entry);
                    }
                    stored.appendChild(entries);
                } else {
                    stored.setAttribute("value", value instanceof Enum<?> e ? e.name() : String.valueOf(value));
                }
                element.appendChild(stored);
            }
        }
    }

    private static Method setterOf(Method getter) {
        String name = getter.getName();
        String property = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
        if (property == null || getter.getParameterCount() != 0) return null;
        try {
            return getter.getDeclaringClass().getMethod("set" + property, getter.getReturnType());
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Only boolean, int, enum and String values are parsed here, while the platform's XML
     * serializer also binds other types such as long or double; a property of any other type is
     * handed its raw attribute text.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object parse(Class<?> type, String text) {
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(text);
        if (type == int.class || type == Integer.class) return Integer.parseInt(text);
        if (type.isEnum()) return Enum.valueOf((Class) type, text);
        return text;
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> found = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && e.getTagName().equals(name)) found.add(e);
        }
        return found;
    }

    private static Element child(Element parent, String name, String nameAttribute) {
        for (Element e : children(parent, name)) {
            if (nameAttribute == null || nameAttribute.equals(e.getAttribute("name"))) return e;
        }
        return null;
    }
}
