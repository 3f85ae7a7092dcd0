/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope (not served by
 * a registry): writes a SoapObject as the body and reads the reply's body element back as a tree
 * of SoapObject (elements with child elements or none) and SoapPrimitive (elements with text).
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The children of the reply's body element: null for none, the child itself for one, a Vector
     * of them for more.
     */
    public Object getResponse() {
        if (!(bodyIn instanceof SoapObject))
            return bodyIn;
        SoapObject body = (SoapObject) bodyIn;
        if (body.getPropertyCount() == 0)
            return null;
        if (body.getPropertyCount() == 1)
            return body.getProperty(0);
        Vector<Object> result = new Vector<>();
        for (int i = 0; i < body.getPropertyCount(); i++)
            result.add(body.getProperty(i));
        return result;
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut instanceof SoapObject) {
            SoapObject body = (SoapObject) bodyOut;
            writeElement(writer, body.getNamespace(), body.getName(), body);
        }
    }

    private void writeElement(XmlSerializer writer, String namespace, String name, Object value) throws IOException {
        String ns = namespace == null ? "" : namespace;
        writer.startTag(ns, name);
        if (value instanceof SoapObject) {
            SoapObject object = (SoapObject) value;
            for (Map.Entry<String, Object> attribute : object.attributes.entrySet())
                writer.attribute(null, attribute.getKey(), String.valueOf(attribute.getValue()));
            for (PropertyInfo info : object.properties)
                writeElement(writer, info.namespace, info.name, info.value);
        } else if (value != null) {
            // The value is written as bare text with no xsi:type attribute, while ksoap2 adds one
            // unless implicitTypes is set.
            writer.text(value.toString());
        }
        writer.endTag(ns, name);
    }

    @Override
    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        return readElement(parser);
    }

    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        SoapObject object = new SoapObject(namespace, name);
        // An xsi nil or null attribute is only kept as an attribute here, while ksoap2 reads such
        // an element as null.
        for (int i = 0; i < parser.getAttributeCount(); i++)
            object.addAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));

        StringBuilder text = new StringBuilder();
        boolean hasChildren = false;
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                hasChildren = true;
                String childNamespace = parser.getNamespace();
                String childName = parser.getName();
                PropertyInfo info = new PropertyInfo();
                info.setNamespace(childNamespace);
                info.setName(childName);
                info.setValue(readElement(parser));
                object.addProperty(info);
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of reply");
            }
        }
        if (!hasChildren && text.toString().trim().length() > 0)
            return new SoapPrimitive(text.toString());
        return object;
    }
}
