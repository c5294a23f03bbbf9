// Stand-in for ksoap2's SoapEnvelope, which no registry reachable here serves: only what WSSender uses.
package org.ksoap2;

import org.w3c.dom.Element;

/**
 * A SOAP envelope of one version (VER11 for SOAP 1.1, 120 for SOAP 1.2) whose body the
 * transport writes out and reads back.
 */
public abstract class SoapEnvelope {

	public static final int VER11 = 110;

	public int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	/** The envelope's namespace for its SOAP version. */
	public String envelopeNamespace() {
		// Unlike ksoap2, any version but VER11 gets SOAP 1.2.
		return version == VER11 ? "http://schemas.xmlsoap.org/soap/envelope/" : "http://www.w3.org/2003/05/soap-envelope";
	}

	/** Writes the request into the Body element. */
	public abstract void writeBody(Element body);

	/** Reads the reply's response element, the Body's first child. */
	public abstract void parseBody(Element response);
}
