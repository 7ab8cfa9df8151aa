/*
 * Unchecked counterpart of MessageException: each constructor takes a message id and resolves it
 * through MessageUtil, optionally with arguments to fill in and a cause. Callers may therefore
 * throw these without declaring them. Only the resolved text is kept as the message.
 */
package com.galmebex.exception;

import com.galmebex.message.MessageUtil;

public class FrameworkRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public FrameworkRuntimeException(String messageId) {
        super(MessageUtil.getMessage(messageId));
    }
    
    public FrameworkRuntimeException(String messageId, Object[] objects) {
        super(MessageUtil.getMessage(messageId, objects));
    }
    
    public FrameworkRuntimeException(String messageId, Throwable cause) {
        super(MessageUtil.getMessage(messageId), cause);
    }
    
    public FrameworkRuntimeException(String messageId, Object[] objects, Throwable cause) {
        super(MessageUtil.getMessage(messageId, objects), cause);
    }
}
