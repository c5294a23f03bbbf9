// Stand-in for the baby-names web service, an ASP.NET .asmx that can't be had here. It answers the
// app's SOAP calls from the names in babynames.csv, kept in an in-memory H2 database that speaks
// the service's SQL Server dialect.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

public class NamesService implements HttpHandler {

	static final String DATA = "stubs/names-service/babynames.csv";
	static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";
	static final Pattern SELECT_LIST = Pattern.compile("(?is)^\\s*select\\s+(?:top\\s+\\d+\\s+)?(?:distinct\\s+)?(.+?)\\s+from\\s");

	final Connection db;

	NamesService() throws Exception {
		db = DriverManager.getConnection("jdbc:h2:mem:babynames;MODE=MSSQLServer;IGNORECASE=TRUE");
		db.createStatement().execute("create table babynamesname (Id int primary key, Name varchar(50), "
				+ "Gender varchar(5), Origin varchar(50), Meaning varchar(200), Pronunciation varchar(50), "
				+ "Letter varchar(1), Distiny_number int)");
		PreparedStatement insert = db.prepareStatement("insert into babynamesname values (?, ?, ?, ?, ?, ?, ?, ?)");
		List<String> lines = Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8);
		for (String line : lines.subList(1, lines.size())) {
			String[] fields = line.split(",", -1);
			for (int i = 0; i < fields.length; i++) {
				insert.setString(i + 1, fields[i].isEmpty() ? null : fields[i]);
			}
			insert.executeUpdate();
		}
	}

	/** Serves the names at wsUrl (http://127.0.0.1:PORT/BabyNames.asmx) until the JVM ends. */
	public static void start(String wsUrl) throws Exception {
		URL url = new URL(wsUrl);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
		server.createContext(url.getPath(), new NamesService());
		server.start();
	}

	public static void main(String[] args) throws Exception {
		String wsUrl = System.getProperty("serverUrl", "http://127.0.0.1:8765") + "/BabyNames.asmx";
		start(wsUrl);
		System.out.println("names service stand-in at " + wsUrl);
	}

	public void handle(HttpExchange exchange) {
		String ns = "http://schemas.xmlsoap.org/soap/envelope/";
		int status = 200;
		String body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
			ns = request.getDocumentElement().getNamespaceURI();
			Node call = request.getElementsByTagNameNS(ns, "Body").item(0).getFirstChild();
			while (!(call instanceof Element)) {
				call = call.getNextSibling();
			}
			Map<String, String> p = new HashMap<String, String>();
			for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					p.put(n.getLocalName(), n.getTextContent());
				}
			}
			String method = call.getLocalName();
			StringBuilder result = new StringBuilder();
			for (Map<String, String> row : answer(method, p)) {
				result.append("<Table>");
				for (Map.Entry<String, String> column : row.entrySet()) {
					result.append('<').append(column.getKey()).append('>').append(escape(column.getValue()))
							.append("</").append(column.getKey()).append('>');
				}
				result.append("</Table>");
			}
			body = "<" + method + "Response xmlns=\"http://tempuri.org/\"" + (result.length() == 0 ? "/>"
					: "><" + method + "Result><NewDataSet>" + result + "</NewDataSet></" + method + "Result></" + method + "Response>");
		} catch (Exception e) {
			status = 500;
			String reason = escape(String.valueOf(e.getMessage()));
			body = SOAP12.equals(ns)
					? "<soap:Fault><soap:Code><soap:Value>soap:Receiver</soap:Value></soap:Code><soap:Reason><soap:Text xml:lang=\"en\">" + reason + "</soap:Text></soap:Reason></soap:Fault>"
					: "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + reason + "</faultstring></soap:Fault>";
		}
		byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ns + "\"><soap:Body>"
				+ body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		try {
			exchange.getResponseHeaders().set("Content-Type", (SOAP12.equals(ns) ? "application/soap+xml" : "text/xml") + "; charset=utf-8");
			exchange.sendResponseHeaders(status, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The rows a method answers, each a column-to-value map in the select list's order. */
	List<Map<String, String>> answer(String method, Map<String, String> p) throws Exception {
		if (method.equals("GetName")) {
			return page("Gender = ? and Name like ?", p, p.get("gender"), p.get("letter") + "%");
		}
		if (method.equals("GetOriginName")) {
			return page("Gender = ? and Origin = ?", p, p.get("gender"), p.get("origin"));
		}
		if (method.equals("GetDetails")) {
			return rows("select Name, Pronunciation, Gender, Letter from babynamesname where Id = ?", p.get("id"));
		}
		if (method.equals("Getfavourite")) {
			List<Object> params = new ArrayList<Object>(Arrays.asList(p.get("gender")));
			StringBuilder in = new StringBuilder();
			for (String id : p.get("bindid").split(",")) {
				if (!id.trim().isEmpty()) {
					params.add(id.trim());
					in.append(in.length() == 0 ? "?" : ", ?");
				}
			}
			if (in.length() == 0) {
				return new ArrayList<Map<String, String>>();
			}
			return rows("select Id, Name, Origin from babynamesname where Gender = ? and Id in (" + in + ")", params.toArray());
		}
		if (method.equals("GetSearchContent") || method.equals("GetHormonizedNameOrigin")) {
			return rows(p.get("strqry"));
		}
		if (method.equals("Personalized")) {
			Map<String, String> row = new LinkedHashMap<String, String>();
			row.put("Content", "Name Alphabet :" + Personalized.syllable(Integer.parseInt(p.get("year")),
					Integer.parseInt(p.get("month")), Integer.parseInt(p.get("date")), Integer.parseInt(p.get("hour")),
					Integer.parseInt(p.get("min")), Integer.parseInt(p.get("sec"))));
			return Arrays.asList(row);
		}
		throw new IllegalArgumentException("no such method: " + method);
	}

	/** The names at 1-based positions start to end; rowNum is where the next page starts. */
	List<Map<String, String>> page(String where, Map<String, String> p, Object... params) throws Exception {
		Object[] all = Arrays.copyOf(params, params.length + 2);
		all[params.length] = p.get("start");
		all[params.length + 1] = p.get("end");
		return rows("select Id, Name, Origin, n + 1 as [rowNum] from (select Id, Name, Origin, "
				+ "ROW_NUMBER() OVER (ORDER BY Name, Id) as n from babynamesname where " + where
				+ ") t where n between ? and ? order by n", all);
	}

	/** Runs sql; each column is named as its select list spells it, NULLs left out. */
	List<Map<String, String>> rows(String sql, Object... params) throws Exception {
		PreparedStatement statement = db.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			statement.setObject(i + 1, params[i]);
		}
		ResultSet result = statement.executeQuery();
		int columns = result.getMetaData().getColumnCount();
		String[] names = new String[columns];
		Matcher select = SELECT_LIST.matcher(sql);
		String[] spelt = select.find() ? select.group(1).split(",") : new String[0];
		for (int i = 0; i < columns; i++) {
			names[i] = spelt.length == columns ? spelt[i].trim().replaceAll(".*\\s|[\\[\\]]", "")
					: result.getMetaData().getColumnLabel(i + 1);
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		while (result.next()) {
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 0; i < columns; i++) {
				if (result.getString(i + 1) != null) {
					row.put(names[i], result.getString(i + 1));
				}
			}
			rows.add(row);
		}
		statement.close();
		return rows;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
