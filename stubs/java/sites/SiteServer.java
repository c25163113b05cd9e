// Stand-in for the news sites that the app fetches (there is no network here): a static web
// server on port 80 that answers http://HOST/PATH?QUERY with the file ROOT/HOST/PATH?QUERY
// (index.html for a folder), gzip-encoded when the request accepts gzip, and 404 when there is
// none. ROOT is the system property sites.root, stubs/sites by default. stubs/hosts, given to
// the JVM as jdk.net.hosts.file, points the sites' names at this machine.
package sites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.GZIPOutputStream;

public class SiteServer {
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(80), 0);
			server.createContext("/", SiteServer::answer);
			server.start();
		}
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		// The request target as sent: a path such as //photos/a.jpg is no authority here.
		String name = exchange.getRequestURI().toString().replaceFirst("^/+", "");
		Path file = Paths.get(System.getProperty("sites.root", "stubs/sites"), host).resolve(name);
		if (Files.isDirectory(file)) {
			file = file.resolve("index.html");
		}
		if (!Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		String accepted = exchange.getRequestHeaders().getFirst("Accept-Encoding");
		boolean gzip = accepted != null && accepted.contains("gzip");
		if (gzip) {
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		exchange.getResponseHeaders().set("Content-Type",
				name.endsWith(".jpg") ? "image/jpeg" : "text/html; charset=utf-8");
		exchange.sendResponseHeaders(200, 0);
		try (OutputStream out = gzip ? new GZIPOutputStream(exchange.getResponseBody())
				: exchange.getResponseBody()) {
			Files.copy(file, out);
		}
	}
}
