/*
 * Checked exception whose text is resolved from the KEYWORD_NOT_DEFINED message id.
 */
package com.galmebex.exception;

public class KeywordNotDefinedException extends MessageException{

    private static final long serialVersionUID = 1L;
    
    public KeywordNotDefinedException() {
        super("KEYWORD_NOT_DEFINED");
    }
    
}
