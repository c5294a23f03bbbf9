// Stand-in for ksoap2's SoapSerializationEnvelope, which no registry reachable here serves: only what WSSender uses.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes a SoapObject request as an element in its namespace, a child element for each property,
 * and reads a reply's elements back as SoapObjects (elements with children) and SoapPrimitives.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

	public boolean dotNet;
	SoapObject bodyOut;
	SoapObject bodyIn;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = (SoapObject) soapObject;
	}

	/**
	 * The result inside the response element, as an .asmx method gives it; null when the
	 * response is empty.
	 */
	public Object getResponse() {
		// Unlike ksoap2, which returns all results in a Vector when there are several, this gives
		// only the first.
		return bodyIn.getPropertyCount() == 0 ? null : bodyIn.getProperty(0);
	}

	public void writeBody(Element body) {
		Element request = body.getOwnerDocument().createElementNS(bodyOut.namespace, bodyOut.name);
		for (int i = 0; i < bodyOut.getPropertyCount(); i++) {
			Element property = body.getOwnerDocument().createElementNS(bodyOut.namespace, bodyOut.names.get(i));
			property.setTextContent(String.valueOf(bodyOut.values.get(i)));
			request.appendChild(property);
		}
		body.appendChild(request);
	}

	public void parseBody(Element response) {
		bodyIn = read(response);
	}

	private static SoapObject read(Element element) {
		SoapObject object = new SoapObject(element.getNamespaceURI(), "anyType");
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				Element property = (Element) child;
				boolean hasElements = property.getElementsByTagName("*").getLength() > 0;
				object.addProperty(property.getLocalName(),
						hasElements ? read(property) : new SoapPrimitive(property.getTextContent()));
			}
		}
		return object;
	}
}
