// Stand-in for ksoap2's SoapObject, which no registry reachable here serves: only what the app uses.
package org.ksoap2.serialization;

import java.util.ArrayList;

/**
 * A request, or an element read from a reply (named anyType), with its named properties in order.
 */
public class SoapObject {

	String namespace;
	String name;
	ArrayList<String> names = new ArrayList<String>();
	ArrayList<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public void addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
	}

	public Object getProperty(int index) {
		return values.get(index);
	}

	public Object getProperty(String name) {
		int index = names.indexOf(name);
		if (index < 0) {
			throw new RuntimeException("illegal property: " + name);
		}
		return values.get(index);
	}

	public int getPropertyCount() {
		return values.size();
	}

	public String toString() {
		StringBuilder text = new StringBuilder(name).append("{");
		for (int i = 0; i < values.size(); i++) {
			text.append(names.get(i)).append("=").append(values.get(i)).append("; ");
		}
		return text.append("}").toString();
	}
}
