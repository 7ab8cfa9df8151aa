/*
 * Static helpers for outbound HTTP calls through commons-httpclient. They build GET URLs from
 * form-encoded parameters, POST parameters as a form body, and report the result either as a
 * status code or as the body text. Each call creates a new HttpClient, rereads the proxy settings
 * from the "system" properties through isUsingProxy, and releases the connection in finally. HTTP
 * and I/O failures are printed, not thrown, and show up only in the return value.
 */
package com.galmebex.http;

import com.galmebex.log.Logger;
import com.galmebex.property.PropertyLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.util.EncodingUtil;

public class HttpConnector {
    
    private static final String HTTP_STATUS_CODE = "Http Status Code";
    /**
     * Static and overwritten by every isUsingProxy call, so each request uses the values read just
     * before it. proxyPort keeps its last parsed value while the proxy is off but is not used
     * then.
     */
    private static String usingProxy;
    private static String proxyHost;
    private static int proxyPort;
    
    /**
     * Only the status is checked; the body is never read. It returns 0 for 200, -1 for any other
     * status, and 1 when an HttpException or IOException was caught.
     */
    public static int executeGetMethod(String url, HashMap<String, String> parameters) {
        String encodedUrl = getEncodedUrl(parameters);
        StringBuilder completeUrlBuilder = new StringBuilder();
        completeUrlBuilder.append(url);
        completeUrlBuilder.append(encodedUrl);
        
        Logger.debugMessage(completeUrlBuilder.toString());
        
        GetMethod method = new GetMethod(completeUrlBuilder.toString());
        HttpClient client = new HttpClient();
        try {
            if(isUsingProxy()) {
                client.getHostConfiguration().setProxy(proxyHost, proxyPort);
            }
            
            // Any status other than 200, including other 2xx codes such as 204, counts as a
            // failure.
            int statusCode = client.executeMethod(method);
            if(statusCode != HttpStatus.SC_OK) { 
                Logger.errorMessage(
                    new StringBuilder(HTTP_STATUS_CODE)
                        .append(":")
                        .append(statusCode)
                        .append(":")
                    .toString());
                return -1;
            } else {
                Logger.debugMessage(method.getStatusText());
                return 0;
            }            
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            method.releaseConnection();
        }
        // Reached only after a caught exception, because both status branches return inside the
        // try.
        return 1;
    }
    
    /**
     * Same as executeGetMethod, but it returns the response body on 200. It returns null both for
     * a non-200 status and for a caught exception, so callers cannot tell the two apart.
     */
    public static String getResponse(String url, HashMap<String, String> parameters) {
        String encodedUrl = getEncodedUrl(parameters);
        StringBuilder completeUrlBuilder = new StringBuilder();
        completeUrlBuilder.append(url);
        completeUrlBuilder.append(encodedUrl);
        
        Logger.debugMessage(completeUrlBuilder.toString());
        
        GetMethod method = new GetMethod(completeUrlBuilder.toString());
        HttpClient client = new HttpClient();
        try {
            if(isUsingProxy()) {
                client.getHostConfiguration().setProxy(proxyHost, proxyPort);
            }
            
            int statusCode = client.executeMethod(method);
            if(statusCode != HttpStatus.SC_OK) { 
                Logger.errorMessage(
                    new StringBuilder(HTTP_STATUS_CODE)
                        .append(":")
                        .append(statusCode)
                        .append(":")
                    .toString());
                return null;
            } else {
                Logger.debugMessage(method.getStatusText());
                return method.getResponseBodyAsString();
            }            
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            method.releaseConnection();
        }
        return null;
    }
    
    /**
     * Builds a form-encoded query string in ISO-8859-1. Pair order follows HashMap iteration
     * order, not insertion order. For example, {q=a b} gives "q=a+b"; an empty map gives an empty
     * string. The result is appended straight after the url with no separator added.
     */
    public static String getEncodedUrl(HashMap<String, String> parameters) {
        ArrayList<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
        Set<String> keys = parameters.keySet();
        Iterator<String> keysIterator = keys.iterator();
        while(keysIterator.hasNext()) {
            String key = keysIterator.next();
            String value = parameters.get(key);            
            NameValuePair nameValuePair = new NameValuePair(key, value);
            nameValuePairList.add(nameValuePair);
        }
        NameValuePair[] nameValuePairs = nameValuePairList.toArray(new NameValuePair[0]);
        return EncodingUtil.formUrlEncode(nameValuePairs,"ISO-8859-1");
    }
    
    /**
     * Sends the parameters as an application/x-www-form-urlencoded POST body instead of in the
     * URL. It returns the body on 200 and null otherwise.
     */
    public static String executePostMethod(String url, HashMap<String, String> parameters) {
        PostMethod method = new PostMethod(url);
        Set<String> set = parameters.keySet();
        Iterator<String> iterator = set.iterator();
        while(iterator.hasNext()) {
            String key = iterator.next();
            String value = parameters.get(key);
            method.addParameter(key, value);
        }
        
        HttpClient client = new HttpClient();
        try {
            if(isUsingProxy()) {
                client.getHostConfiguration().setProxy(proxyHost, proxyPort);
            }
            
            int statusCode = client.executeMethod(method);
            if(statusCode != HttpStatus.SC_OK) { 
                Logger.errorMessage(
                    new StringBuilder(HTTP_STATUS_CODE)
                        .append(":")
                        .append(statusCode)
                        .append(":")
                    .toString());
                return null;
            } else {
                Logger.debugMessage(method.getStatusText());
                return method.getResponseBodyAsString();
            }            
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            method.releaseConnection();
        }
        return null;
        
    }
    
    /**
     * PROXY_PORT is parsed only when USING_PROXY is "TRUE"; then a missing or non-numeric port
     * throws NumberFormatException, which the callers' catches do not handle.
     */
    private static boolean isUsingProxy() {
        // The property file is loaded on every call, so changes to USING_PROXY or PROXY_HOST take
        // effect on the next request.
        Properties systemProperties = PropertyLoader.getProperties("system");
        usingProxy = systemProperties.getProperty("USING_PROXY");
        proxyHost = systemProperties.getProperty("PROXY_HOST");
        // Any other value, including a missing property, means a direct connection.
        if("TRUE".equalsIgnoreCase(usingProxy)) {
            proxyPort = Integer.parseInt(systemProperties.getProperty("PROXY_PORT"));
            return true;
        } else {
            return false;
        }
    }

}
