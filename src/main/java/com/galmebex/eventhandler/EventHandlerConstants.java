/*
 * Shared names for the request parameter and attribute that pick an event, the fallback event
 * keys, and the request attribute that holds a caught error.
 */
package com.galmebex.eventhandler;

public interface EventHandlerConstants {
    
    public static final String EVENT_PARAMETER_NAME = "event";
    
    public static final String INDEX_PAGE_EVENT = "index";

    public static final String ERROR_PAGE_EVENT = "error";

    public static final String INVALID_SESSION_EVENT = "INVALID_SESSION_EVENT";
    
    public static final String ERROR_OBJECT_NAME = "errObj";

}
