package com.fenvoza.weixin;

import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.utility.ServletUtil;
import com.fenvoza.host.Host;
import com.fenvoza.host.WeiXinAPIServer;
import org.eclipse.jetty.server.ServerConnector;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the WeiXin API stand-in and the host with the plug-in once, on free ports of this
 * machine, an in-memory database and the sites of test-sites.sql, for the tests that extend it.
 */
public class Servers {
	private static final String host;

	static {
		try {
			Path root = Files.createTempDirectory("wwwroot");
			Files.createDirectories(root.resolve("14/upload"));
			Files.write(root.resolve("14/upload/a.jpg"), new byte[] { 1, 2, 3 });
			Files.write(root.resolve("14/upload/b.jpg"), new byte[] { 4, 5 });
			System.setProperty("host.wwwroot", root.toString());
			System.setProperty("host.db", "jdbc:h2:mem:weixin;DB_CLOSE_DELAY=-1");
			System.setProperty("host.sql", "classpath:/test-sites.sql");
			System.setProperty("weixin.api", "http://localhost:" + port(WeiXinAPIServer.start(0).getConnectors()[0]) + "/cgi-bin/");
			host = "http://localhost:" + port(Host.start(0).getConnectors()[0]);
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private static int port(Object connector) {
		return ((ServerConnector) connector).getLocalPort();
	}

	public static String call(String path, String body) {
		return ServletUtil.getHttpsURLContent(host + path, body == null ? "GET" : "POST", body, "UTF-8");
	}

	public static JSONObject mass(String method, String json) {
		return JSON.parseJSONObject(call("/MassMessage." + method, json));
	}
}
