import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

/** Stand-in for the studio's server: answers the revision check here, as the JVM's HTTP proxy. */
public class RevisionServer
{
	public static HttpServer start(String revision) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/android_games/need_to_update.php", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(revision.getBytes("UTF-8"));
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		return server;
	}
}
