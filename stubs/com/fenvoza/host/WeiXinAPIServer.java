// Stand-in for the WeiXin API server, its state in memory: tokens for one app only.
package com.fenvoza.host;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.json.JSONArray;
import com.fenvoza.framework.json.JSONObject;
import com.fenvoza.framework.utility.ObjectUtil;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.servlet.MultipartConfigElement;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * Answers WeiXin API calls from static in-memory maps, and every issued token stays valid until
 * its own expiry, unlike WeiXin, where getting a new access token makes the previous one invalid
 * shortly after.
 */
public class WeiXinAPIServer {
	private static final Map<String, Long> tokens = new ConcurrentHashMap<String, Long>();
	private static final Map<String, String> media = new ConcurrentHashMap<String, String>();
	private static final Map<String, String> groups = Map.of("0", "未分组", "1", "黑名单", "2", "星标组");
	public static volatile JSONObject menu;

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(Config.getValue("api.port", "8081"))).join();
	}

	public static Server start(int port) throws Exception {
		Server server = new Server(port);
		ServletContextHandler context = new ServletContextHandler();
		ServletHolder holder = new ServletHolder(new HttpServlet() {
			@Override
			protected void service(HttpServletRequest req, HttpServletResponse resp) throws java.io.IOException {
				Object answer;
				try {
					answer = answer(req);
				} catch (Exception e) {
					answer = error(-1, String.valueOf(e));
				}
				resp.setContentType("application/json;charset=UTF-8");
				resp.getWriter().print(JSON.toJSONString(answer));
			}
		});
		holder.getRegistration().setMultipartConfig(new MultipartConfigElement(System.getProperty("java.io.tmpdir")));
		context.addServlet(holder, "/cgi-bin/*");
		server.setHandler(context);
		server.start();
		return server;
	}

	private static Object answer(HttpServletRequest req) throws Exception {
		long now = System.currentTimeMillis();
		String path = req.getPathInfo();
		// The body is read before the query parameters, which would take a form-encoded body.
		String body = path.equals("/media/upload") ? null : new String(req.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (path.equals("/token")) {
			// The grant_type parameter is not checked here, though the WeiXin token call requires
			// grant_type=client_credential.
			if (!Config.getValue("api.appid", "wx14").equals(req.getParameter("appid")) || !Config.getValue("api.secret", "secret14").equals(req.getParameter("secret"))) {
				return error(40125, "invalid appid or appsecret");
			}
			String token = UUID.randomUUID().toString();
			int expiresIn = Integer.parseInt(Config.getValue("api.expiresIn", "7200"));
			tokens.put(token, now + expiresIn * 1000L);
			return Map.of("access_token", token, "expires_in", expiresIn);
		}
		Long expireTime = tokens.get(String.valueOf(req.getParameter("access_token")));
		if (expireTime == null || expireTime < now) {
			return error(40001, "invalid credential");
		}
		if (path.equals("/groups/get")) {
			JSONArray list = new JSONArray();
			// Every group reports a count of 0 here, while WeiXin gives the number of users in
			// each group.
			groups.forEach((id, name) -> list.add(Map.of("id", Integer.valueOf(id), "name", name, "count", 0)));
			return Map.of("groups", list);
		}
		if (path.equals("/media/upload")) {
			if (req.getPart("media").getSize() == 0) {
				return error(41005, "media data missing");
			}
			return newMedia(req.getParameter("type"), now);
		}
		JSONObject json = JSON.parseJSONObject(body);
		if (path.equals("/menu/create")) {
			if (ObjectUtil.empty(json.get("button"))) {
				return error(40016, "invalid button size");
			}
			menu = json;
			return error(0, "ok");
		}
		if (path.equals("/media/uploadnews")) {
			for (Object article : (JSONArray) json.get("articles")) {
				if (!media.containsKey(((JSONObject) article).getString("thumb_media_id"))) {
					return error(40007, "invalid media_id");
				}
			}
			return newMedia("news", now);
		}
		if (path.equals("/message/mass/sendall")) {
			if (!"news".equals(media.get(((JSONObject) json.get("mpnews")).getString("media_id")))) {
				return error(40007, "invalid media_id");
			}
			if (!groups.containsKey(((JSONObject) json.get("filter")).getString("group_id"))) {
				return error(40050, "invalid group id");
			}
			return Map.of("errcode", 0, "errmsg", "send job submission success", "msg_id", now);
		}
		return error(404, "unknown call " + path);
	}

	private static Map<String, Object> newMedia(String type, long now) {
		String id = UUID.randomUUID().toString();
		// Media IDs never expire in this stub, unlike WeiXin temporary media, which stop working
		// after three days.
		media.put(id, type);
		return Map.of("type", type, "media_id", id, "created_at", now / 1000);
	}

	private static Map<String, Object> error(int errcode, String errmsg) {
		return Map.of("errcode", errcode, "errmsg", errmsg);
	}
}
