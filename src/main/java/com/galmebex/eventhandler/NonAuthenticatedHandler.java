package com.galmebex.eventhandler;

// Marker for handlers that are executed without a valid session.
public interface NonAuthenticatedHandler {

}
