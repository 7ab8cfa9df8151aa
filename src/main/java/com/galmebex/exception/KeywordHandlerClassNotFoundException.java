/*
 * Checked exception whose text is resolved from the KEYWORD_HANDLER_CLASS_NOT_FOUND message id.
 */
package com.galmebex.exception;

public class KeywordHandlerClassNotFoundException extends MessageException {
    
    private static final long serialVersionUID = 1L;
    
    public KeywordHandlerClassNotFoundException() {
        super("KEYWORD_HANDLER_CLASS_NOT_FOUND");
    }
    
}
