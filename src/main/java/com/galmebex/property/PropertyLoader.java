/*
 * Reads .properties files from the classpath root directory and caches them by name, reloading a
 * file when its last-modified time differs from the one recorded at its last successful read.
 * getProperties is the entry point; propertiesMap holds the cached Properties and
 * lastLoadedTimestampMap the file time seen at read. Both maps are static and shared by all
 * callers. A failed read still caches and returns an empty Properties but records no time, so the
 * next call reads the file again.
 */
package com.galmebex.property;

import com.galmebex.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.ResourceBundle;

public class PropertyLoader {

	private static HashMap<String, Properties> propertiesMap = new HashMap<String, Properties>();
	private static HashMap<String, Long> lastLoadedTimestampMap = new HashMap<String, Long>();
	
	
	public static Properties getProperties(String propertyFileName) {
		
		Properties properties = propertiesMap.get(propertyFileName);
		if (properties == null) {
			properties = loadProperties(propertyFileName);
		} else {
			// For example, a file recorded at time 1000 and now reported as 1500 differs, so it is
			// read again.
			long lastModifiedTimestamp = getLastModifiedTimestamp(propertyFileName);
			Long lastLoadedTimestamp = lastLoadedTimestampMap.get(propertyFileName);
			// No timestamp is recorded when an earlier load failed
			if (lastLoadedTimestamp == null || lastLoadedTimestamp.longValue() != lastModifiedTimestamp) {
				properties = loadProperties(propertyFileName);
			}
		}
		
		return properties;
	}
	
	
	private static Properties loadProperties(String propertyFileName) {
		
		Properties properties = getPropertiesUsingProperties(propertyFileName);
		
		propertiesMap.put(propertyFileName, properties);
		
		return properties;
	}

	
	/**
	 * File.lastModified returns 0 for a missing file, so a file removed after a successful read no
	 * longer matches its recorded time and is reread.
	 */
	private static long getLastModifiedTimestamp(String propertyFileName) {

		String absolutePropertyFileName = buildAbsolutePropertyFileName(propertyFileName);
		
		File file = new File(absolutePropertyFileName);
		long lastModifiedTimestamp = file.lastModified();
		
		return lastModifiedTimestamp;
	}
	
	
	private static Properties getPropertiesUsingProperties(String propertyFileName) {
		
		String absolutePropertyFileName = buildAbsolutePropertyFileName(propertyFileName);

		Properties properties = new Properties();
		try (FileInputStream inputStream = new FileInputStream(absolutePropertyFileName)) {
			properties.load(inputStream);
			// The time is recorded only after load succeeds, which is what lets getProperties
			// retry a failed file.
			long lastModifiedTimestamp = getLastModifiedTimestamp(propertyFileName);
			Long loadTime = new Long(lastModifiedTimestamp);
			lastLoadedTimestampMap.put(propertyFileName, loadTime);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return properties;

	}
	
	
	
	private static String buildAbsolutePropertyFileName(String propertyFileName) {
		
		StringBuilder builder = new StringBuilder();
		
		// Property files are looked up in the classpath root
		Class<Constants> objectClass = Constants.class;
		
		URL url = objectClass.getResource("/");
		
		if (url == null)
			return null;
		
		// The path is decoded, so that %20 in the URL gives the space of the folder's name.
		String fileString = URI.create(url.toString()).getPath();
		File file = new File(fileString);
		builder.append(file.getAbsolutePath());
		
		// For the name config this yields <root>/config.properties.
		builder.append("/");
		builder.append(propertyFileName);
		builder.append(".");
		builder.append("properties");
		
		return builder.toString();
	}
	
	
	/**
	 * Alternative loader copying every key of a ResourceBundle into a Properties object; nothing
	 * here calls it.
	 */
	@SuppressWarnings("unused")
	private static Properties getPropertiesUsingResourceBundle(String propertyFileName) {

		ResourceBundle bundle = ResourceBundle.getBundle(propertyFileName);
		
		Enumeration<String> keys = bundle.getKeys();
		Properties properties = new Properties();
		while (keys.hasMoreElements())  {
			String key = keys.nextElement();
			String value = bundle.getString(key);
			properties.setProperty(key, value);
		}
		return properties;

	}

}
