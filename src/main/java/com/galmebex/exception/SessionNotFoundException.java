/*
 * Unchecked exception raised when a request needs a valid session but has none.
 */
package com.galmebex.exception;

public class SessionNotFoundException extends FrameworkRuntimeException {
    
    private static final long serialVersionUID = 1L;
    
    public SessionNotFoundException() {
        super("SESSION_NOT_FOUND");
    }

}
