/*
 * Contract for handlers whose process result is wrapped by EventHandlerServlet into an XML
 * Response, together with the next state they report.
 */
package com.galmebex.eventhandler;

import com.galmebex.jaxb.JAXBObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface FlexHandler {
    
    public JAXBObject process(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException;
    
    public String getNextState();

}
