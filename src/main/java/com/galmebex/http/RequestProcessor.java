/*
 * Copies servlet request parameters into a Properties object so they can be logged or passed
 * around as plain strings.
 */
package com.galmebex.http;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class RequestProcessor {

    /**
     * For each parameter name, getParameter returns only the first value, so a multi-valued
     * parameter such as a=1&a=2 is stored as a=1.
     */
    public static Properties getParameterProperties(HttpServletRequest request) {
        Properties properties = new Properties();
        Enumeration<?> enumeration = request.getParameterNames();
        while(enumeration.hasMoreElements()) {
            Object object = enumeration.nextElement();
            String key = (String)object;
            String value = request.getParameter(key);
            properties.setProperty(key, value);
        }
        return properties;
    }
}
