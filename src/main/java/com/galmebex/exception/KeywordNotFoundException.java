/*
 * Checked exception whose text is resolved from the KEYWORD_NOT_FOUND message id.
 */
package com.galmebex.exception;

public class KeywordNotFoundException extends MessageException{

    private static final long serialVersionUID = 1L;
    
    public KeywordNotFoundException() {
        super("KEYWORD_NOT_FOUND");
    }
    
}
