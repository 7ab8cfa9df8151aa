/*
 * Checked, message-id-based exception for authentication failures, with or without an underlying
 * cause.
 */
package com.galmebex.exception;

public class AuthenticationException extends MessageException {
    
    private static final long serialVersionUID = 1L;
    
    public AuthenticationException(String message,Throwable cause){
        super(message, cause);
    }
    
    public AuthenticationException(String message){
        super(message);
    }

}
