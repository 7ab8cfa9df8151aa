/*
 * Contract for page-style handlers: EventHandlerServlet creates one per event, then calls process
 * and then forward on the same request and response.
 */
package com.galmebex.eventhandler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface EventHandler {
    
    public void process(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException;
    
    public void forward(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException;

}
