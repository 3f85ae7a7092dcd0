/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.SoapObject (not served by a registry):
 * an element with attributes and ordered child properties (SoapObject, SoapPrimitive or plain
 * values), used both for requests and for parsed replies.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SoapObject {
    private final String namespace;
    private final String name;
    final List<PropertyInfo> properties = new ArrayList<>();
    final Map<String, Object> attributes = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.setName(name);
        // The type stays unset in this stub, while ksoap2 sets it from the value's class, or to
        // its Object type when the value is null.
        info.setValue(value);
        return addProperty(info);
    }

    public SoapObject addSoapObject(SoapObject soapObject) {
        PropertyInfo info = new PropertyInfo();
        info.setNamespace(soapObject.getNamespace());
        info.setName(soapObject.getName());
        info.setValue(soapObject);
        return addProperty(info);
    }

    public SoapObject addAttribute(String name, Object value) {
        attributes.put(name, value);
        return this;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    /** The first property with this name; a missing name throws RuntimeException. */
    public Object getProperty(String name) {
        for (PropertyInfo info : properties) {
            if (name.equals(info.name))
                return info.value;
        }
        throw new RuntimeException("illegal property: " + name);
    }

    public boolean hasProperty(String name) {
        for (PropertyInfo info : properties) {
            if (name.equals(info.name))
                return true;
        }
        return false;
    }

    public boolean hasAttribute(String name) {
        return attributes.containsKey(name);
    }

    public Object getAttribute(String name) {
        // A missing name gives null in this stub, while ksoap2's SoapObject throws a
        // RuntimeException for it.
        return attributes.get(name);
    }
}
