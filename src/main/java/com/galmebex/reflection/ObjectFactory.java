package com.galmebex.reflection;

import com.galmebex.log.Logger;

/**
 * Creates objects from class names given in the properties files. Each call gives a new
 * instance through the class's no-argument constructor.
 */
public class ObjectFactory {

	/**
	 * Returns null when the class cannot be loaded or instantiated; the error is logged.
	 */
	public static Object getObject(String className) {
		try {
			Class<?> objectClass = Class.forName(className);
			return getObject(objectClass);
		} catch (ClassNotFoundException e) {
			Logger.errorMessage("Class not found: " + className, e);
		}
		return null;
	}

	public static Object getObject(Class<?> objectClass) {
		try {
			return objectClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			Logger.errorMessage("Can not create an instance of " + objectClass.getName(), e);
		}
		return null;
	}

}
