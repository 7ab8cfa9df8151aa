/*
 * Every GET and POST goes through one front controller. The event name comes from the request
 * parameters (multipart or plain), then from a request attribute, and falls back to the index
 * event. That name is looked up in the event_handler properties loaded at init to get a class
 * name. The class is instantiated and checked against the session unless it is a
 * NonAuthenticatedHandler. It is then dispatched by type: EventHandler runs process then forward,
 * IndexFlexHandler forwards to its index page, and FlexHandler has its JAXB result wrapped and
 * sent as XML. Any Throwable is logged and dispatched again as the error event, with the exception
 * stored under errObj.
 */
package com.galmebex.eventhandler;

import com.galmebex.Constants;
import com.galmebex.exception.SessionNotFoundException;
import com.galmebex.http.RequestProcessor;
import com.galmebex.http.multipart.MultipartFileItem;
import com.galmebex.http.multipart.MultipartRequestProcessor;
import com.galmebex.jaxb.Fault;
import com.galmebex.jaxb.JAXBObject;
import com.galmebex.jaxb.Response;
import com.galmebex.jaxb.ResponseTypeChoice;
import com.galmebex.log.Logger;
import com.galmebex.property.PropertyLoader;
import com.galmebex.reflection.ObjectFactory;
import com.galmebex.session.Session;
import com.galmebex.session.SessionFactory;
import com.galmebex.util.FormBeanUtil;
import com.galmebex.util.JaxbUtil;
import com.galmebex.util.ResponseUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;
import java.util.Properties;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EventHandlerServlet extends HttpServlet {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Maps event names to handler class names; it is static and filled once in init, so it is
     * shared by all requests.
     */
    private static Properties eventHandlerList;
    
    public void init() throws ServletException {
        eventHandlerList = PropertyLoader.getProperties("event_handler");
    }
    
    //--------Http GET/POST Methods--------    
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // GET and POST go through the same path, so the event can arrive either in the query
        // string or in a form body.
        doPost(request, response);
    }
    
    protected void doPost(HttpServletRequest request,HttpServletResponse response) throws ServletException, IOException{
        try {
            executeRequest(request, response);
        } catch(Throwable e) {
            String event = EventHandlerConstants.ERROR_PAGE_EVENT;
            Logger.errorMessage(e.getMessage(), e);
            // The error handler reads the exception from this attribute; it is itself checked by
            // validateForSession, so unless it is a NonAuthenticatedHandler, an invalid session
            // makes this second dispatch throw out of doPost.
            request.setAttribute(EventHandlerConstants.ERROR_OBJECT_NAME, e);
            handleEvent(event, request, response);
        }        
    }
    
    //--------Private Methods--------    
    private void executeRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
        String event = null;
        Object formBean = null;
        // Multipart bodies are parsed by MultipartRequestProcessor, so the event is taken from its
        // parameter map instead of request.getParameter.
        if(MultipartRequestProcessor.isMultipartRequest(request)) {
            MultipartRequestProcessor requestProcessor = new MultipartRequestProcessor(request);
            Map<String, String> parameterMap = requestProcessor.getParameterMap();
            Map<String, MultipartFileItem> fileParameterMap = requestProcessor.getFileParameterMap();
            Logger.debugMessage(new StringBuilder("MULTIPART_PARAMETER_MAP:").append(parameterMap).toString());
            Logger.debugMessage(new StringBuilder("MULTIPART_FILE_PARAMETER_MAP:").append(fileParameterMap).toString());
            event = parameterMap.get(EventHandlerConstants.EVENT_PARAMETER_NAME);
            // Both parsed maps are stored as request attributes so that handlers can reach
            // multipart fields and files without parsing again.
            request.setAttribute("MULTIPART_PARAMETER_MAP", parameterMap);
            request.setAttribute("MULTIPART_FILE_PARAMETER_MAP", fileParameterMap);
            formBean = FormBeanUtil.getFormBean(parameterMap);
        } else {
            event = request.getParameter(EventHandlerConstants.EVENT_PARAMETER_NAME);
            Properties requestParameters = RequestProcessor.getParameterProperties(request);
            Logger.debugMessage(new StringBuilder("Request Parameters:").append(requestParameters).toString());
            formBean = FormBeanUtil.getFormBean(request);
        }
        // The form bean is stored before the event is resolved, so every handler, including the
        // index and error ones, finds FORM_BEAN set.
        request.setAttribute("FORM_BEAN", formBean);
        
        //if parameter "event" is null
        if(event == null) {
            //check for attribute "event"
            
            event = (String) request.getAttribute(EventHandlerConstants.EVENT_PARAMETER_NAME);
        }
        
        //if no event (parameter or attribute) found
        if(event == null) {
            //execute index page event handler
            event = EventHandlerConstants.INDEX_PAGE_EVENT;
        }
        // Resolution order, traced: a parameter event=login wins; with no parameter, an attribute
        // event set by an earlier forward is used; with neither, the index event runs.
        handleEvent(event, request, response);
    }

    /**
     * A null lookup or a value equal to Constants.EMPTY_STRING (ignoring case) gets a plain-text
     * notice naming the event. Otherwise the class is created and passed through the session check
     * before its type is tested. An object that implements none of the three handler types passes
     * that check and then writes nothing.
     */
    private void handleEvent(String event, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        //try to load event handler class name from property "event_handler"
        String eventHandlerClassName = eventHandlerList.getProperty(event);
        
        //check for event handler
        if(eventHandlerClassName != null && !eventHandlerClassName.equalsIgnoreCase(Constants.EMPTY_STRING)) {
            //load class from property class name
            Object object = ObjectFactory.getObject(eventHandlerClassName);
            
            //validate session for user
            validateForSession(object, request);
            
            //check for EventHandler interface
            if(object instanceof EventHandler) {                
                // The type checks run in this order, so an object that implements both
                // EventHandler and FlexHandler is treated only as an EventHandler.
                EventHandler eventHandler = (EventHandler) object;
                
                //execute handler
                eventHandler.process(request, response);
                // forward runs after process, so process can set request state that the forwarded
                // page reads.
                eventHandler.forward(request, response);
            } else if(object instanceof IndexFlexHandler) {
                //if flex index handler
                IndexFlexHandler indexFlexHandler = (IndexFlexHandler) object;
                handleIndexFlexHandler(indexFlexHandler, request, response);
            } else if(object instanceof FlexHandler) {
                //if flex handler
                FlexHandler flexHandler = (FlexHandler) object;
                handleFlexHandler(flexHandler, request, response);
            }
            return ;
        } else {
            //if no event handler found
            response.setContentType("text/plain");
            // The event name is echoed inside a dashed block in a text/plain body, and the writer
            // is closed afterwards.
            PrintWriter out = response.getWriter();
            out.println("----------------------------------------------------------");
            out.println(
                new StringBuilder("Event(")
                    .append(event).
                    append(") has not configured with any event handler.")
                .toString());
            out.println("----------------------------------------------------------");
            out.close();
        }
    }
    
    /**
     * The next state is read after process, so process can choose it. A Fault result goes in the
     * fault slot of the Response; any other result goes in the generic JAXBObject slot.
     */
    private void handleFlexHandler(FlexHandler flexHandler, HttpServletRequest request, HttpServletResponse servletResponse) throws IOException, ServletException {
        JAXBObject jaxbObject = flexHandler.process(request, servletResponse);
        String nextState = flexHandler.getNextState();
        Response response = new Response();
        response.setNextState(nextState);
        ResponseTypeChoice responseTypeChoice = new ResponseTypeChoice();
        if(jaxbObject instanceof Fault) {
            Fault fault = (Fault) jaxbObject;
            responseTypeChoice.setFault(fault);
        } else {
            responseTypeChoice.setJAXBObject(jaxbObject);
        }
        response.setResponseTypeChoice(responseTypeChoice);
        String result = JaxbUtil.getXMLString(response);
        // The serialized XML names the generic element JAXBObject; every occurrence is replaced
        // with the result's runtime simple class name. For example, a LoginResult object yields a
        // LoginResult element. process must return non-null, because getClass is called on the
        // result.
        result = result.replaceAll("JAXBObject", jaxbObject.getClass().getSimpleName());
        Logger.debugMessage(response);
        ResponseUtil.sendXMLResponse(servletResponse, result);
    }

    /**
     * IndexFlexHandler extends NonAuthenticatedHandler, so this forward to the handler's index
     * page happens without a session check.
     */
    private void handleIndexFlexHandler(IndexFlexHandler indexFlexHandler, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String indexPage = indexFlexHandler.getIndexPage();
        RequestDispatcher dispatcher = request.getRequestDispatcher(indexPage);
        dispatcher.forward(request, response);
    }

    /**
     * Marker implementers skip the session lookup entirely. For everything else, a session that
     * SessionFactory rejects raises an unchecked SessionNotFoundException, which doPost turns into
     * the error event.
     */
    private void validateForSession(Object object, HttpServletRequest request) throws SessionNotFoundException {
        //check for NonAuthenticatedHandler
        if(object instanceof NonAuthenticatedHandler) {
            //if class implements interface "NonAthenticatedHandler", then return
            return;
        }
        
        //get session
        Session session = SessionFactory.getSession(request);
        
        //if session is valid for request, then goto handler
        if(SessionFactory.isValid(session, request)) {
            return;
        }
        throw new SessionNotFoundException();
    }
}
