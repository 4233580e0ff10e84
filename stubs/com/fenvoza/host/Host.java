// Stand-in for the CMS host program: loads the plug-in and serves its UI methods as the built-in
// admin user, who holds every registered privilege.
package com.fenvoza.host;

import com.fenvoza.framework.Config;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.core.handler.ZAction;
import com.fenvoza.framework.data.QueryBuilder;
import com.fenvoza.framework.extend.IPlugin;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.ui.control.DataGridAction;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.privilege.AbstractMenuPriv;
import com.fenvoza.weixin.ui.MassMessageUI;
import com.fenvoza.weixin.ui.WeiXinUI;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ServiceLoader;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.MultiMap;
import org.eclipse.jetty.util.UrlEncoded;

public class Host {
	private static final Class<?>[] uiClasses = { WeiXinUI.class, MassMessageUI.class };

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(Config.getValue("host.port", "8080"))).join();
	}

	public static Server start(int port) throws Exception {
		for (String script : new String[] { "classpath:/weixin.sql", "classpath:/host.sql", Config.getValue("host.sql", "classpath:/site14.sql") }) {
			if (StringUtil.isNotEmpty(script)) {
				new QueryBuilder("runscript from ?", script).executeNoQuery();
			}
		}
		ServiceLoader.load(IPlugin.class).forEach(IPlugin::start);
		Server server = new Server(port);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new HttpServlet() {
			@Override
			protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException {
				try {
					call(req, resp);
				} catch (Exception e) {
					throw new ServletException(e);
				}
			}
		}), "/*");
		server.setHandler(context);
		server.start();
		return server;
	}

	private static void call(HttpServletRequest req, HttpServletResponse resp) throws Exception {
		String path = req.getPathInfo().substring(1);
		for (Class<?> uiClass : uiClasses) {
			for (Method method : uiClass.getMethods()) {
				Alias classAlias = uiClass.getAnnotation(Alias.class);
				Alias alias = method.getAnnotation(Alias.class);
				if (!path.equals(alias != null ? alias.value() : classAlias != null ? classAlias.value() + "." + method.getName() : null)) {
					continue;
				}
				Priv priv = method.getAnnotation(Priv.class);
				if (priv == null || priv.login() && !priv.value().isEmpty() && !AbstractMenuPriv.isRegistered(priv.value())) {
					resp.sendError(HttpServletResponse.SC_FORBIDDEN);
					return;
				}
				UIFacade ui = (UIFacade) uiClass.getDeclaredConstructor().newInstance();
				// Only the query string gives parameters: the body stays for the method to read.
				MultiMap<String> params = new MultiMap<String>();
				UrlEncoded.decodeUtf8To(req.getQueryString() == null ? "" : req.getQueryString(), params);
				params.forEach((name, values) -> ui.Request.put(name, values.get(0)));
				resp.setContentType("text/html;charset=UTF-8");
				Class<?>[] types = method.getParameterTypes();
				if (types.length == 1 && types[0] == ZAction.class) {
					method.invoke(ui, new ZAction(req, resp));
					return;
				}
				String body = new String(req.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
				if (!body.isBlank()) {
					ui.Request.putAll(JSON.parseJSONObject(body));
				}
				if (types.length == 0) {
					method.invoke(ui);
				} else {
					method.invoke(ui, new DataGridAction(Integer.parseInt(ui.Request.getOrDefault("PageSize", 20).toString()), Integer.parseInt(ui.Request.getOrDefault("PageIndex", 0).toString()), ui.Response));
				}
				resp.setContentType("application/json;charset=UTF-8");
				resp.getWriter().print(JSON.toJSONString(ui.Response));
				return;
			}
		}
		resp.sendError(HttpServletResponse.SC_NOT_FOUND);
	}
}
