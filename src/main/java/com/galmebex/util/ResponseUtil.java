/*
 * Sends ready-made XML as the HTTP response, setting the XML content type before the writer is
 * taken.
 */
package com.galmebex.util;

import com.galmebex.ContentTypes;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

public class ResponseUtil {

	/**
	 * Writes the XML text as the whole response.
	 */
	public static void sendXMLResponse(HttpServletResponse response, String xml) throws IOException {
		response.setContentType(ContentTypes.XML);
		PrintWriter out = response.getWriter();
		out.print(xml);
		// Closing the writer commits the response, so nothing more can be written after this call.
		out.close();
	}

}
