/*
 * Base of the checked exceptions, resolving a message id (with optional arguments and cause)
 * through MessageUtil.
 */
package com.galmebex.exception;

import com.galmebex.message.MessageUtil;

/**
 * It extends Throwable directly, not Exception, so catch(Exception) blocks do not catch it; only
 * catch(Throwable) or a catch on this type does.
 */
public class MessageException extends Throwable {

    private static final long serialVersionUID = 1L;

    public MessageException(String messageId) {
        super(MessageUtil.getMessage(messageId));
    }
    
    public MessageException(String messageId, Object[] objects) {
        super(MessageUtil.getMessage(messageId, objects));
    }
    
    public MessageException(String messageId, Throwable cause) {
        super(MessageUtil.getMessage(messageId), cause);
    }
    
    public MessageException(String messageId, Object[] objects, Throwable cause) {
        super(MessageUtil.getMessage(messageId, objects), cause);
    }
}
