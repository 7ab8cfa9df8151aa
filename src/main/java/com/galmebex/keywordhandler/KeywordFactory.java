package com.galmebex.keywordhandler;

import com.galmebex.exception.KeywordNotFoundException;
import com.galmebex.log.Logger;
import com.galmebex.property.PropertyLoader;
import com.galmebex.util.StringUtil;

import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This class get the keyword from the send sms text.
 * 
 * 
 */
public class KeywordFactory {
	/**
	 * Extract the keyword from the message text parsed by the gateway
	 * 
	 * @param parameterProperties
	 * 
	 * @return the keyword
	 */
	public static String getKeyword(Properties parameterProperties) {
		String messageText = getMessageText(parameterProperties);
		String keyword = null;

		try {
			// A missing keyword is only logged here, and null is returned. getHandler then reports
			// that as EmptyKeywordException.
			keyword = parse(messageText);
		} catch (KeywordNotFoundException e) {
			Logger.error(e);
		}

		return keyword;
	}

	/**
	 * Parse the messageText and get the keyword.
	 * 
	 * @param messageText
	 *            representation of the parsed text
	 * @return the keyword in the send sms text
	 */
	private static String parse(String messageText)
		throws KeywordNotFoundException {
		if (messageText != null) {
			// The keyword is the first space-separated token, so "JOIN club now" gives "JOIN".
			// Leading spaces are skipped by the tokenizer.
			StringTokenizer tokenizer = new StringTokenizer(messageText, " ");

			// Text that is empty or holds only spaces has no token and falls through to the
			// exception.
			if (tokenizer.hasMoreTokens()) {
				String keyword = tokenizer.nextToken();

				return keyword;
			}
		}

		throw new KeywordNotFoundException();
	}

	/**
	 * Get the message test from the parameter properties which is POSTED from
	 * the SMS gateway
	 * 
	 * @param parameterProperties
	 */
	private static String getMessageText(Properties parameterProperties) {
		Properties systemProperties = PropertyLoader
			.getProperties("system");
		// The name of the request parameter that holds the message text is read from the "system"
		// properties. It is not the constant itself.
		String messageTextKey = systemProperties.getProperty(KeywordHandlerConstants.MESSAGE_TEXT_KEY);
		String messageText = parameterProperties.getProperty(messageTextKey);

		messageText = removeExtraChars(messageText);

		// The cleaned text replaces the received value, so every handler sees it without extra
		// spaces.
		parameterProperties.setProperty(messageTextKey, messageText);

		return messageText;
	}

	/**
	 * Remove the white spaces from the given messageText
	 * 
	 * @param messageText
	 */
	private static String removeExtraChars(String messageText) {
		messageText = StringUtil.removeExtraSpace(messageText);
		return messageText;
	}
}
