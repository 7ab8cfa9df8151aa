/*
 * Gives "/index.html" as the path of the index page.
 */
package com.galmebex.example;

import com.galmebex.eventhandler.IndexFlexHandler;

public class IndexHandler implements IndexFlexHandler {

	public String getIndexPage() {
		return "/index.html";
	}

}
