package com.galmebex.util;

import com.galmebex.property.PropertyLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class DateUtil {
	
	private Date date;
	private final static String DATE_FORMAT = "DATE_FORMAT";
	
	private static SimpleDateFormat formatter;
	
	private DateUtil(Date date)
	{
		this.date = date;
	}
	
	/**
	 * This method will give an object of DateUtil for the given date
	 * @param date Date to be formatted
	 * @return object of DateUtil for the given date
	 */
	public static synchronized DateUtil getDateUtil(Date date)
	{
		if(formatter==null)
		{
			Properties properties = PropertyLoader.getProperties("application");
			String dateFormat = properties.getProperty(DATE_FORMAT);
			formatter = new SimpleDateFormat(dateFormat);
		}
		DateUtil dateUtil = new DateUtil(date);
		return dateUtil;
	}
	
	/**
	 * This method will return the held date formatted with the configured date format
	 * @return String for the held date
	 */
	public String getSimpleDateString() {
		// one formatter serves every thread, and SimpleDateFormat is not thread-safe
		synchronized (DateUtil.class) {
			return formatter.format(date);
		}
	}
	
	
}
