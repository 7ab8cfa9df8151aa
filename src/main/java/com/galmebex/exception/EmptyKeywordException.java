/*
 * Checked exception whose text is resolved from the EMPTY_KEYWORD message id.
 */
package com.galmebex.exception;

public class EmptyKeywordException extends MessageException {
    
    private static final long serialVersionUID = 1L;
    
    public EmptyKeywordException() {
        super("EMPTY_KEYWORD");
    }
    
}
