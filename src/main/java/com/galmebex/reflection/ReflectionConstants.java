package com.galmebex.reflection;

/**
 *         Defines constants common to reflection related activities.
 */
public interface ReflectionConstants {
	/**
	 * Accessor method name prefixes used for reflective lookups.
	 */
	String GETTER_PREFIX = "get";
	String SETTER_PREFIX = "set";


}
