// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.util.xml.dom.XmlElement;
import com.intellij.util.xmlb.XmlSerializer;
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

/**
 * A run configuration whose settings are an options bean. The options are stored as XML: written here from the
 * getters' OptionTag, Tag and XMap annotations, read back by the core jar's bean binding. The core jar's JDOM
 * elements cannot be made, so the stored form is the jar's own light XmlElement.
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

    /** Reads the options back from their stored form, through the core jar's bean binding. */
    @Override
    public void readExternal(XmlElement element) {
        XmlSerializer.getBeanBinding(getOptions().getClass()).deserializeInto(getOptions(), element);
    }

    /** The options' stored form: each getter with an OptionTag, Tag or XMap annotation and a value, by that annotation. */
    @Override
    public XmlElement writeExternal(String tagName) {
        Object bean = getOptions();
        List<XmlElement> children = new ArrayList<>();
        for (Method getter : bean.getClass().getMethods()) {
            if (getter.getParameterCount() != 0) continue;
            Object value;
            try {
                value = getter.invoke(bean);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) continue;
            OptionTag option = getter.getAnnotation(OptionTag.class);
            Tag tag = getter.getAnnotation(Tag.class);
            XMap map = getter.getAnnotation(XMap.class);
            if (map != null) {
                List<XmlElement> entries = new ArrayList<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    entries.add(element(map.entryTagName(), Map.of(map.keyAttributeName(), String.valueOf(e.getKey()),
                            map.valueAttributeName(), String.valueOf(e.getValue())), List.of(), null));
                }
                children.add(element(map.propertyElementName(), Map.of(), entries, null));
            } else if (tag != null) {
                children.add(element(tag.value(), Map.of(), List.of(), String.valueOf(value)));
            } else if (option != null) {
                if (value instanceof Collection<?> items) {
                    List<XmlElement> list = new ArrayList<>();
                    for (Object item : items) list.add(element("option", Map.of("value", String.valueOf(item)), List.of(), null));
                    children.add(element("option", Map.of("name", option.value()), List.of(element("list", Map.of(), list, null)), null));
                } else {
                    String text = value instanceof Enum<?> e ? e.name() : String.valueOf(value);
                    children.add(element("option", Map.of("name", option.value(), "value", text), List.of(), null));
                }
            }
        }
        children.sort(Comparator.comparing(c -> c.getAttributeValue("name") != null ? c.getAttributeValue("name") : c.name));
        return element(tagName, Map.of(), children, null);
    }

    private static XmlElement element(String name, Map<String, String> attributes, List<XmlElement> children, String content) {
        return new XmlElement(name, new LinkedHashMap<>(attributes), children, content);
    }
}
