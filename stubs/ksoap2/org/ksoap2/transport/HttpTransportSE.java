// Stand-in for ksoap2's HttpTransportSE, which no registry reachable here serves: only what WSSender uses.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Posts a SOAP envelope over HTTP and reads the reply into it.
 */
public class HttpTransportSE {

	String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		String ns = envelope.envelopeNamespace();
		Document request = factory.newDocumentBuilder().newDocument();
		Element root = request.createElementNS(ns, "soap:Envelope");
		Element body = request.createElementNS(ns, "soap:Body");
		request.appendChild(root).appendChild(body);
		envelope.writeBody(body);

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		if (envelope.version == SoapEnvelope.VER11) {
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		} else {
			connection.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8; action=\"" + soapAction + "\"");
		}
		OutputStream out = connection.getOutputStream();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(request), new StreamResult(out));
		out.close();

		int status = connection.getResponseCode();
		InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
		if (in == null) {
			throw new IOException("HTTP " + status);
		}
		Document reply;
		try {
			reply = factory.newDocumentBuilder().parse(in);
		} catch (Exception e) {
			throw new IOException("HTTP " + status + ": no SOAP reply", e);
		} finally {
			in.close();
		}
		Element response = firstElement(reply.getElementsByTagNameNS(ns, "Body").item(0));
		// A SOAP fault surfaces here as a plain IOException holding the fault's text. ksoap2
		// instead throws its SoapFault, an IOException subclass that carries the fault's parts.
		if (response == null || "Fault".equals(response.getLocalName()) || status >= 400) {
			throw new IOException("SOAP fault: " + (response == null ? "empty body" : response.getTextContent().trim()));
		}
		envelope.parseBody(response);
	}

	private static Element firstElement(Node parent) {
		for (Node child = parent == null ? null : parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				return (Element) child;
			}
		}
		return null;
	}
}
