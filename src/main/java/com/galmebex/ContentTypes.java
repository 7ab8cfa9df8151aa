/*
 * MIME content-type strings, one of them with a UTF-8 charset.
 */
package com.galmebex;

public interface ContentTypes {

	public String XML  = "text/xml";
	public String HTML = "text/html";
	public String TEXT = "text/plain";
	public String XML_UTF8 = "text/xml; charset=utf-8";
}
