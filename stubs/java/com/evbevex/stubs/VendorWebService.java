/*
 * Stand-in for the lesson vendor's web service, which cannot be reached from here. A small HTTP
 * server on 127.0.0.1 that the app reaches as its HTTP proxy (set http.proxyHost=127.0.0.1 and
 * http.proxyPort=<the port start() returns>), so the app's URLs stay as they are. It answers
 * service_discount.php with stubs/vendor/discount.xml (read from the working directory, the
 * project root) and records the query parameters of each WebServiceConversational_v1.php call,
 * the device registration.
 */
package com.evbevex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class VendorWebService {

	private static final File DISCOUNT_FILE = new File("stubs/vendor/discount.xml");

	private final List<Map<String, String>> mRegistrations = new CopyOnWriteArrayList<Map<String, String>>();
	private HttpServer mServer;

	/** Starts serving on an ephemeral port of 127.0.0.1 and returns that port. */
	public int start() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(
				InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// Proxy requests carry the absolute URI, so only the path's end is compared.
				String path = exchange.getRequestURI().getPath();
				byte[] body;
				if (path.endsWith("/service_discount.php")) {
					body = Files.readAllBytes(DISCOUNT_FILE.toPath());
					exchange.getResponseHeaders().set("Content-Type",
							"text/xml; charset=UTF-8");
				} else if (path.endsWith("/WebServiceConversational_v1.php")) {
					mRegistrations.add(parameters(exchange.getRequestURI()
							.getRawQuery()));
					body = "OK".getBytes(StandardCharsets.UTF_8);
				} else {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		mServer.start();
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	/** The query parameters of each device registration received, oldest first. */
	public List<Map<String, String>> registrations() {
		return new ArrayList<Map<String, String>>(mRegistrations);
	}

	private static Map<String, String> parameters(String rawQuery)
			throws IOException {
		Map<String, String> parameters = new LinkedHashMap<String, String>();
		if (rawQuery != null)
			for (String pair : rawQuery.split("&")) {
				String[] nameValue = pair.split("=", 2);
				parameters.put(URLDecoder.decode(nameValue[0], "UTF-8"),
						nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
			}
		return parameters;
	}
}
