package com.galmebex.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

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
			// a "." separator whatever the default locale, as Float.parseFloat reads it
			DecimalFormat df = new DecimalFormat(decimalFormat, DecimalFormatSymbols.getInstance(Locale.ROOT));
			String format = df.format(decimalValue);
			return Float.parseFloat(format);
	}

}
