/*
 * Resolves an SMS keyword to a KeywordHandler instance and checks the incoming request parameters.
 * getHandler uppercases the keyword, finds its class name in the "keyword_handler" properties and
 * instantiates it through ObjectFactory, raising a separate exception for each failure.
 * isAllRequiredParametersSet reads a comma-separated list of names from the "system" properties
 * key REQUIRED_PARAMETERS and throws MessageException naming the first one absent.
 * addAdditionalProperties stamps the parameters with the arrival time.
 */
package com.galmebex.keywordhandler;

import com.galmebex.Constants;
import com.galmebex.exception.EmptyKeywordException;
import com.galmebex.exception.KeywordHandlerClassNotFoundException;
import com.galmebex.exception.KeywordNotDefinedException;
import com.galmebex.exception.MessageException;
import com.galmebex.property.PropertyLoader;
import com.galmebex.reflection.ObjectFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This class implement factory design pattern.
 * 
 * 
 */
public class KeywordHandlerFactory {
	/**
	 * get the handler for the given keyword
	 * 
	 * @param keyword
	 * @return Instance of KeayowrdHandler
	 * @throws EmptyKeywordException
	 * @throws KeywordNotDefinedException
	 * @throws KeywordHandlerClassNotFoundException
	 */
	public static KeywordHandler getHandler(String keyword)
		throws EmptyKeywordException, KeywordNotDefinedException,
			KeywordHandlerClassNotFoundException {
		// A null keyword, or one that trims to Constants.EMPTY_STRING (compared ignoring case),
		// skips the lookup and ends in EmptyKeywordException.
		if ((keyword != null)
			&& !keyword.trim().equalsIgnoreCase(Constants.EMPTY_STRING)) {
			// Properties keys match case-sensitively, so uppercasing makes "sub", "Sub" and "SUB"
			// all find the key "SUB"; keys in the keyword_handler file must be uppercase to be
			// reached.
			keyword = keyword.toUpperCase();

			Properties keywordHandlerProperties = PropertyLoader
				.getProperties("keyword_handler");

			// Checking the key first separates an undefined keyword from a defined one whose class
			// name is blank, which is reported below as a different exception.
			if (!keywordHandlerProperties.containsKey(keyword))
				throw new KeywordNotDefinedException();

			String keywordHandlerClassName = keywordHandlerProperties
				.getProperty(keyword);

			if ((keywordHandlerClassName == null)
				|| keywordHandlerClassName.trim().equalsIgnoreCase(
					Constants.EMPTY_STRING))
				throw new KeywordHandlerClassNotFoundException();

			KeywordHandler handler = (KeywordHandler) ObjectFactory
				.getObject(keywordHandlerClassName);

			return handler;
		}

		throw new EmptyKeywordException();
	}

	/**
	 * Return true if all parameters are set
	 * 
	 * @param parameterProperties
	 * @throws MessageException
	 */
	public static boolean isAllRequiredParametersSet(
		Properties parameterProperties)
		throws MessageException {
		List<String> requiredParameterList = getRequiredParameterList();

		// Names are checked in list order and the first absent one stops the loop, so with
		// "MSISDN,msgtxt" and neither sent only MSISDN is reported. Presence alone counts, so an
		// empty value passes, and the method never returns false: it returns true or throws.
		for (int i = 0; i < requiredParameterList.size(); i++) {
			String key = requiredParameterList.get(i);

			boolean result = parameterProperties.containsKey(key);

			if (!result) {
				Object[] objects = new Object[] { key };
				throw new MessageException(
					"REQUIRED_PARAMETER_MISSING", objects);
			}
		}

		return true;
	}

	/**
	 * Get the required parameter list from property file
	 */
	private static List<String> getRequiredParameterList() {
		Properties systemProperties = PropertyLoader
			.getProperties("system");

		String requiredParameters = systemProperties
			.getProperty(KeywordHandlerConstants.REQUIRED_PARAMETERS);

		ArrayList<String> list = new ArrayList<String>();

		// StringTokenizer drops empty tokens but does not trim, so "a,,b" yields a and b, while
		// "a, b" requires a key " b" with a leading space.
		StringTokenizer tokenizer = new StringTokenizer(requiredParameters,
			KeywordHandlerConstants.REQUIRED_PARAMETERS_SEPARATOR);

		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();

			list.add(token);
		}

		return list;
	}

	/**
	 * Add additional parameters to the repective objects.
	 * 
	 * @param parameterProperties
	 */
	public static void addAdditionalProperties(Properties parameterProperties) {
		// Milliseconds since the epoch as a decimal string, stored under the literal constant key
		// and replacing any gateway parameter of the same name.
		Long requestReceivedTime = new Long(System.currentTimeMillis());
		parameterProperties.setProperty(
			KeywordHandlerConstants.REQUEST_RECEIVED_TIME_KEY, requestReceivedTime
					.toString());
	}
}
