package com.galmebex.util;

import java.text.DecimalFormat;

public class FloatUtil {
	
	public static final String TWO_DECIMAL_FORMAT = "#.##";
	
	/**
	 * This method will return a Float value of /decimalValue/ with 2 decimals
	 * @param decimalValue A precise float value
	 * @return a Float value of /decimalValue/ with 2 decimals
	 */
	public static Float getTwoDecimalValue(Float decimalValue)
	{
		return getFormattedValue(decimalValue, TWO_DECIMAL_FORMAT);
	}
	
	/**
	 * This method will return a Float value of /decimalValue/ with /decimalFormat/ specifications
	 * @param decimalValue A precise float value
	 * @return a Float value of /decimalValue/ with /decimalFormat/ specifications
	 */
	public static Float getFormattedValue(Float decimalValue,String decimalFormat)
	{
			DecimalFormat df = new DecimalFormat(decimalFormat);
			String format = df.format(decimalValue);
			return Float.parseFloat(format);
	}

}
