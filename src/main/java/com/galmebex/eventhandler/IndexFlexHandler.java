/*
 * Handler that forwards to its own index page and is exempt from session checks.
 */
package com.galmebex.eventhandler;

public interface IndexFlexHandler extends NonAuthenticatedHandler {
    
    public String getIndexPage();

}
