package com.galmebex;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web application as web.xml joins it, in an embedded Jetty on a free port of this machine.
 */
public class WebServer {

	private static Server server;

	public static synchronized String start() throws Exception {
		if (server == null) {
			server = new Server(0);
			WebAppContext context = new WebAppContext("src/main/webapp", "/");
			context.setParentLoaderPriority(true);
			server.setHandler(context);
			server.start();
		}
		return "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}
}
