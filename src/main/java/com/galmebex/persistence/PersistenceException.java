/*
 * Persistence failure carrying a message id and the underlying cause up to
 * FrameworkRuntimeException.
 */
package com.galmebex.persistence;

import com.galmebex.exception.FrameworkRuntimeException;

public class PersistenceException extends FrameworkRuntimeException {

	private static final long serialVersionUID = 1L;

	public PersistenceException(String messageId, Throwable e) {
		super(messageId, e);
	}

}
