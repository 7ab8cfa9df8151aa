package com.galmebex.util;

import com.galmebex.Constants;
import com.galmebex.log.Logger;
import com.galmebex.property.PropertyLoader;

import java.util.ArrayList;
import java.util.Properties;

public class MobileNoUtil {
	
	/**
	 * This method will return all valid mobile numbers. If any of the given numbers is invalid then it will return
	 * null for the invalid number. If all numbers are invalid then it will throw a "AllNullMobileNumbersException"
	 * @param mobileNos An array which can have any 10 or 12 digit number 
	 * @return all valid mobile numbers. If any of the given numbers is invalid then it will return
	 * null for the invalid number. If all numbers are invalid then it will throw a "AllNullMobileNumbersException"
	 */
	public static String[] getValidMobileNos(String[] mobileNos) throws AllNullMobileNumbersException
	{
		String [] validMobileNos = new String[mobileNos.length];
		boolean allNull = true;
		for (int i = 0; i < mobileNos.length; i++) {
			String mobileNo = mobileNos[i];
			validMobileNos[i] = getValidMobileNo(mobileNo);
			if(validMobileNos[i]!=null)
			{
				allNull = false;
			}
		}
		if(allNull)
		{
			throw new AllNullMobileNumbersException();
		}
		return validMobileNos;
	}
	
	/**
	 * This method will return a Valid 12 digit mobile number if valid otherwise will return a null
	 * @param mobileNo Any 10 or 12 digit mobile number
	 * @return a Valid 12 digit mobile number if valid otherwise will return a null
	 */
	public static String getValidMobileNo(String mobileNo)
	{
		if(mobileNo==null)
		{
			Logger.errorMessage("Given Mobile No is:" + mobileNo + " and it is a invalid Mobile No, " +
					"It should be either 10 or 12 digits");
			return null;
		}
		mobileNo = removeExtraChars(mobileNo);
		int length = mobileNo.length();
		Properties systemProperties = PropertyLoader.getProperties("system");
		String defaultCountryCode = systemProperties.getProperty("DEFAULT_COUNTRY_CODE");
		switch (length) {
		case 10:			
			return defaultCountryCode + mobileNo;
		case 12:
			return mobileNo;

		default:
			Logger.errorMessage("Given Mobile No is:" + mobileNo + " and it is a invalid Mobile No, " +
					"It should be either 10 or 12 digits");
			return null;
		}		
	}
	
	private static String removeExtraChars(String mobileNo) {
		mobileNo = mobileNo.trim();
		mobileNo = removeZerosInStarting(mobileNo);
		Properties systemProperties = PropertyLoader.getProperties("system");
		String ignorableChars = systemProperties.getProperty("INGNORABLE_CHARS");
		String[] ignorableCharArray = ignorableChars.split(",");
		ArrayList<String> ignorableCharList = new ArrayList<String>();
		for (int i = 0; i < ignorableCharArray.length; i++) {
			String ignorableChar = ignorableCharArray[i];
			ignorableCharList.add(ignorableChar);
		}
		
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < mobileNo.length(); i++) {
			String charAt = mobileNo.charAt(i) + Constants.EMPTY_STRING;
			if(!ignorableCharList.contains(charAt))
			{
				builder.append(charAt);
			}
		}
		
		return builder.toString();
	}

	private static String removeZerosInStarting(String mobileNo) {
		while (mobileNo.startsWith("0")) {
			mobileNo = mobileNo.substring(1);
		}
		return mobileNo;
	}

	/**
	 * This method will return true if the given string contains only number otherwise false
	 * @param number A string which should have only digits
	 * @return true if the given string contains only number otherwise false
	 */
	public static boolean isNumber(String number)
	{
		if(number==null)
		{
			return false;
		}
		char[] chars = number.toCharArray();
		for (int i = 0; i < number.length(); i++) {
			if(!Character.isDigit(chars[i]))
			{
				return false;
			}
		}
		return true;
		
	}
}
