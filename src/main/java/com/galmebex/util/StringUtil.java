package com.galmebex.util;

import com.galmebex.log.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The character helpers handle only ASCII letters; any other character counts as neither upper nor
 * lower case.
 */
public class StringUtil {

	/**
	 * @param charAt
	 * @return
	 */
	public static boolean isUpper(int charAt) {
		/*
		A
		ASCII
		65
		*/
		
		/*
		Z
		ASCII
		90
		*/
		if(charAt >= 65 && charAt <= 90)
			return true;
		return false;
	}

	/**
	 * @param charAt
	 * @return
	 */
	public static boolean isLower(int charAt) {
		
		/*
		a
		ASCII
		97
		*/
		
		/*
		z
		ASCII
		122
		*/
		
		if(charAt >= 97 && charAt <= 122)
			return true;

		return false;
	}

	/**
	 * @param charAt
	 * @return
	 */
	public static int toUpper(int charAt) {
		/*
		A
		ASCII
		65
		*/
		
		/*
		a
		ASCII
		97
		*/

		if(isLower(charAt)) {
			/*
			a=97
			A=65
			*/
			return  charAt - 32;
		}
		// Anything outside a-z is returned unchanged.
		return charAt;
	}

	
	/**
	 * @param parameterMessage
	 * @param parameterValues
	 * @return
	 */
	public static String populateParameterMessage(String parameterMessage, Map<String, Object> parameterValues) {

		String finalMessage = parameterMessage;

		Set<String> keySet = parameterValues.keySet();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			Object value = parameterValues.get(key);
			// Keys act as regular expressions and values as replacement strings, so characters
			// such as '.', '$' and '\' are interpreted, not taken literally. Each value must be
			// non-null.
			finalMessage = finalMessage.replaceAll(key, value.toString());
		}

		return finalMessage;
	}

	/**
	 * populate question marks with parameters.
	 * @param parameterMessage
	 * @param list
	 * @return
	 */
	public static String populateParameterMessage(String parameterMessage, List<Object> list) {
		return populateParameterMessage(parameterMessage, list.toArray());
	}
	
	/**
	 * replaces each "?" in the message with the next object, in order.
	 * @param parameterMessage
	 * @param objects
	 * @return
	 */
	public static String populateParameterMessage(String parameterMessage, Object[] objects) {
		 
		if(parameterMessage == null || objects == null || parameterMessage.indexOf("?")==-1)
			return parameterMessage;
		 
		 StringBuilder builder = new StringBuilder();
		 int count = 0;
		 int startIndex = 0;
		 int endIndex = -1;
		 // Scanning runs over the original message, so a "?" inside an inserted value is never
		 // replaced again. For example, "a ? b ?" with {"T", "?"} gives "a T b ?".
		 while( (endIndex = parameterMessage.indexOf("?", startIndex)) != -1){
			 String text = parameterMessage.substring(startIndex, endIndex);
			 try {
				Object object = objects[count];
				// The text before a "?" is written only with its object: without one, the rest of
				// the message, from that text on, is written unchanged below.
				builder.append(text);
				// A null object is written as "null".
				builder.append(object);
				startIndex = endIndex + 1;
				count++;
			} catch (ArrayIndexOutOfBoundsException e) {
				Logger.warnMessage("Insufficient parameters values given.");;
				break;
			}
			 
		 }
		 if (startIndex < parameterMessage.length()) 
			 builder.append(parameterMessage.substring(startIndex));
		 
		 return builder.toString();
	
	}
	
	/**
	 * removes whitespaces at left and right and replaces all multiple space characters with single space char.
	 * @param messageText
	 * @return
	 */
	public static String removeExtraSpace(String messageText) {
		if (messageText != null) {
			messageText = messageText.trim();
			// \s+ also covers tabs and line breaks, and each run of them becomes one space.
			messageText = messageText.replaceAll("\\s+", " ");
		}
		return messageText;
	}

	/**
	 * creates comma seperated list of all objects in the list.
	 * @param list
	 * @return
	 */
	public static String toCSV(List<?> list) {
		if (list != null) {
			String csv = list.toString();
			// Strips the brackets from List.toString, e.g. [a, b] gives "a, b"; an empty list
			// gives "".
			return csv.substring(1, csv.length() - 1);
		}
		return null;
	}

	/**
	 * @param first
	 * @param second
	 * @return
	 */
	public static boolean compare(Object first, Object second) {

		if (first == null && second == null)
			return true;

		if (first != null && second == null)
			return false;

		if (second != null && first == null)
			return false;

		// Reached only when both are non-null.
		return first.equals(second);
	}

}
