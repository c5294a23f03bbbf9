// Stand-in for ksoap2's SoapPrimitive, which no registry reachable here serves: only what WSSender uses.
package org.ksoap2.serialization;

/**
 * A text value read from a reply.
 */
public class SoapPrimitive {

	String value;

	public SoapPrimitive(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}
}
