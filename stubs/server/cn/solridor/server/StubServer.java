package cn.solridor.server;

/*
 * Stands in for the app's backend (which can't be had): a small in-memory HTTP server on this machine
 * (JDK httpserver + fastjson). POST /api/<callName> with form params answers the JSON envelope the app's
 * response beans read; POST / takes the Qiniu form upload (token, key, file); GET /file/<key> serves it back.
 * Endpoints are registered per domain class (UserApi, TaskApi, PostApi, MineApi, TalentApi).
 */

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

	public static final int PORT = 8086;

	public interface Api {
		Object handle(Call c) throws Exception;
	}

	static final Map<String, Api> apis = new HashMap<>();
	static HttpServer server;

	/**
	 * Starts the server once per JVM. Robolectric may load this class again in another sandbox (class loader):
	 * then the running HttpServer (kept in the system properties) is handed to this copy's endpoints and Store.
	 */
	public static synchronized void start() {
		if (server == null) {
			UserApi.register();
			TaskApi.register();
			PostApi.register();
			MineApi.register();
			TalentApi.register();
			server = (HttpServer) System.getProperties().get("cn.solridor.server");
			if (server == null) {
				try {
					server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
				server.setExecutor(Executors.newFixedThreadPool(4));
				server.createContext("/", StubServer::serve);
				server.start();
				System.getProperties().put("cn.solridor.server", server);
				System.out.println("[server] listening on " + url());
			}
		}
		if (System.getProperties().get("cn.solridor.server.owner") != StubServer.class) {
			server.removeContext("/");
			server.createContext("/", StubServer::serve);
			System.getProperties().put("cn.solridor.server.owner", StubServer.class);
		}
	}

	public static String url() {
		return "http://localhost:" + PORT + "/";
	}

	public static void on(String name, Api api) {
		apis.put(name, api);
	}

	static void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = read(ex.getRequestBody());
			if (path.startsWith("/api/")) {
				api(ex, path.substring(5), body);
			} else if (path.startsWith("/file/")) {
				byte[] f;
				synchronized (Store.class) {
					f = Store.files.get(URLDecoder.decode(path.substring(6), "UTF-8"));
				}
				send(ex, f == null ? 404 : 200, f == null ? new byte[0] : f, "application/octet-stream");
			} else if ("POST".equals(ex.getRequestMethod())) {
				upload(ex, body);
			} else {
				send(ex, 404, new byte[0], "text/plain");
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
		} finally {
			ex.close();
		}
	}

	static void api(HttpExchange ex, String name, byte[] body) throws IOException {
		Map<String, String> params = new HashMap<>();
		String q = ex.getRequestURI().getRawQuery();
		parseForm(q, params);
		parseForm(new String(body, StandardCharsets.UTF_8), params);
		Api api = apis.get(name);
		if (api == null) {
			send(ex, 404, ("no endpoint " + name).getBytes(StandardCharsets.UTF_8), "text/plain");
			return;
		}
		JSONObject reply;
		synchronized (Store.class) {
			Call c = new Call(name, params);
			try {
				reply = (JSONObject) api.handle(c);
			} catch (Exception e) {
				e.printStackTrace();
				reply = c.fail("50009", String.valueOf(e));
			}
			reply.put("sessionId", c.session.getString("sessionId"));
			reply.put("token", c.session.getString("token"));
		}
		String text = JSON.toJSONString(reply);
		System.out.println("[server] " + name + " " + params + " -> " + text);
		send(ex, 200, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
	}

	/** Qiniu form upload: multipart fields token, key, file. Replies {"key","hash"} as the SDK expects. */
	static void upload(HttpExchange ex, byte[] body) throws IOException {
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		Map<String, byte[]> parts = Multipart.parse(body, ct);
		String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
		String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
		byte[] file = parts.get("file");
		JSONObject r = new JSONObject();
		int status;
		synchronized (Store.class) {
			// Qiniu's upload server checks the signature and deadline inside an upload token; this
			// stub only checks that the token is one it has put in Store.uploadTokens, so any
			// stored string is accepted and nothing is signed or timed out.
			if (token == null || !Store.uploadTokens.contains(token)) {
				status = 401;
				r.put("error", "bad token");
			} else if (file == null) {
				status = 400;
				r.put("error", "no file");
			} else {
				if (key == null) key = Store.id("f");
				Store.files.put(key, file);
				status = 200;
				r.put("key", key);
				// Qiniu replies with the file's etag-style content hash; here "hash" is only the
				// hex of Java's Arrays.hashCode of the bytes, so it will not match a hash computed
				// with Qiniu's etag algorithm.
				r.put("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
			}
		}
		System.out.println("[server] upload " + key + " -> " + status);
		ex.getResponseHeaders().set("X-Reqid", Store.id("req"));
		send(ex, status, r.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
	}

	static void parseForm(String s, Map<String, String> out) throws IOException {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i <= 0) continue;
			out.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) > 0) out.write(b, 0, n);
		return out.toByteArray();
	}

	static void send(HttpExchange ex, int status, byte[] b, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		if (b.length > 0) {
			OutputStream os = ex.getResponseBody();
			os.write(b);
			os.close();
		}
	}
}
