/*
 * Builds a form bean and fills it from request parameters. The class name comes from the
 * "form_bean_class_name" parameter and must be on a configured list; ObjectFactory then creates
 * the object. Parameters named like "items[0]" are first grouped by the text before '[' and
 * written as whole arrays through the bean's array setter. After that, BeanUtils.populate applies
 * the full parameter map.
 */
package com.galmebex.util;

import com.galmebex.property.PropertyLoader;
import com.galmebex.reflection.ObjectFactory;

import java.beans.IndexedPropertyDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.PropertyUtils;

public class FormBeanUtil {
	/**
	 * Returns the value itself for a String and the first element for a String[]. It returns null
	 * for an empty array, a missing key or any other type.
	 */
	public static String getString(String key, Map<?, ?> parameterMap) {
		Object objectValue = parameterMap.get(key);
		String stringValue = null;
		if (objectValue instanceof String) {
			stringValue = (String) objectValue;
		} else if (objectValue instanceof String[]) {
			String values[] = (String[]) objectValue;
			if (values.length > 0) {
				stringValue = values[0];
			}
		}
		return stringValue;
	}

	/**
	 * Only a class listed in FORM_BEAN_CLASS_NAMES of the "application" properties (separated by
	 * commas) is taken from the request; any other name gives null, as no name does.
	 */
	private static String getFormBeanClassName(Map<?, ?> parameterMap) {
		String formBeanClassName = getString("form_bean_class_name", parameterMap);
		String formBeanClassNames = PropertyLoader.getProperties("application").getProperty("FORM_BEAN_CLASS_NAMES", "");
		return Arrays.asList(formBeanClassNames.split(",")).contains(formBeanClassName) ? formBeanClassName : null;
	}

	public static Object getFormBean(HttpServletRequest request) {
		Map<?, ?> parameterMap = request.getParameterMap();
		return getFormBean(parameterMap);
	}
	
	/**
	 * Precondition: key contains '['. For "items[2]" this gives "items".
	 */
	private static String getIndexPropertyName(String key) {
		int start = key.indexOf('[');
		String indexPropertyName = key.substring(0, start);
		return indexPropertyName;
	}

	private static boolean isIndexProperty(String key) {
		int index = key.indexOf('[');
		if (index != -1) {
			return true;
		}
		return false;
	}

	private static void populateIndexParameters(Object formBean,
			Map<?, ?> parameterMap) {
		HashMap<String, ArrayList<String>> indexParameterValueMap = getIndexParameterValueMap(parameterMap);
		Set<String> indexParamSet = indexParameterValueMap.keySet();
		Iterator<String> indexParamIterator = indexParamSet.iterator();
		while (indexParamIterator.hasNext()) {
			String indexPropertyName = indexParamIterator.next();
			try {
				PropertyDescriptor propertyDescriptor = PropertyUtils
						.getPropertyDescriptor(formBean, indexPropertyName);
				// Only a property with an indexed descriptor is set here, and one without a write
				// method is skipped. All other names are left to BeanUtils.populate.
				if (propertyDescriptor instanceof IndexedPropertyDescriptor) {
					IndexedPropertyDescriptor indexedPropertyDescriptor = (IndexedPropertyDescriptor) propertyDescriptor;
					@SuppressWarnings("rawtypes")
					Class type = indexedPropertyDescriptor
							.getIndexedPropertyType();
					Method writeMethod = indexedPropertyDescriptor
							.getWriteMethod();
					if (writeMethod != null) {
						ArrayList<String> list = indexParameterValueMap
								.get(indexPropertyName);
						String[] strValues = list.toArray(new String[]{});
						// Converts all the strings to an array of the indexed element type, which
						// is then passed to the setter that takes the whole array. For example,
						// {"1","2"} with type int becomes an int[] holding 1 and 2.
						Object object = ConvertUtils.convert(strValues, type);
						writeMethod.invoke(formBean,object);
					}
					
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Groups the values of bracketed keys by property name. The bracketed index is not read, so
	 * values are appended in the map's key iteration order: "a[1]" and "a[0]" give a two-element
	 * list in whatever order that iteration yields.
	 */
	private static HashMap<String, ArrayList<String>> getIndexParameterValueMap(
			Map<?, ?> parameterMap) {
		HashMap<String, ArrayList<String>> indexParameterValueMap = new HashMap<String, ArrayList<String>>();
		Set<?> set = parameterMap.keySet();
		Iterator<?> iterator = set.iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			String value = getString(key, parameterMap);
			if (isIndexProperty(key)) {
				String propertyName = getIndexPropertyName(key);
				ArrayList<String> oldValue = indexParameterValueMap.get(propertyName);
				if(oldValue == null)
				{
					oldValue = new ArrayList<String>();
				}
				oldValue.add(value);
				indexParameterValueMap.put(propertyName, oldValue);
			}
		}
		return indexParameterValueMap;
	}

	/**
	 * Indexed properties are written before populate runs. The method returns null when the class
	 * name is not allowed, or when populate throws an IllegalAccessException or an
	 * InvocationTargetException.
	 */
	public static Object getFormBean(Map<?, ?> parameterMap) {
		String formBeanClassName = getFormBeanClassName(parameterMap);
		if (formBeanClassName != null) {
			Object formBean = ObjectFactory.getObject(formBeanClassName);
			try {
				populateIndexParameters(formBean,parameterMap);
				BeanUtils.populate(formBean, parameterMap);
				return formBean;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
