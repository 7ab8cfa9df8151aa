/*
 * Collects the rendered message of every event that reaches the root log4j logger while the
 * capture is open, for tests to check with text(). Used in try-with-resources, close detaches it
 * again.
 */
package com.galmebex;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Keeps what is logged to the root logger while it is open.
 */
public class LogCapture extends AppenderSkeleton implements AutoCloseable {

	private final List<String> messages = new ArrayList<String>();

	public LogCapture() {
		// Attaching in the constructor means capture starts at new and lasts until close.
		Logger.getRootLogger().addAppender(this);
	}

	protected synchronized void append(LoggingEvent event) {
		messages.add(event.getRenderedMessage());
	}

	public synchronized String text() {
		// Messages are joined in arrival order, one per line; with nothing logged the result is
		// empty.
		return String.join("\n", messages);
	}

	public void close() {
		Logger.getRootLogger().removeAppender(this);
	}

	public boolean requiresLayout() {
		return false;
	}
}
