package com.galmebex.reflection;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ReflectionUtil implements ReflectionConstants {

	/**
	 * The setters among the given methods: a name that starts with "set" and one parameter.
	 */
	public static ArrayList<Method> getSetters(Method[] methods) {
		ArrayList<Method> setterList = new ArrayList<Method>();
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			if (method.getName().startsWith(SETTER_PREFIX) && method.getParameterTypes().length == 1) {
				setterList.add(method);
			}
		}
		return setterList;
	}

}
