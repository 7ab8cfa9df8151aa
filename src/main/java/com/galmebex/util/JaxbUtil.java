/*
 * Turns a JAXBObject into its XML text by having it marshal itself into an in-memory writer.
 */
package com.galmebex.util;

import com.galmebex.jaxb.JAXBObject;

import java.io.StringWriter;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class JaxbUtil {

	/**
	 * The object marshalled by Castor into XML text.
	 */
	public static String getXMLString(JAXBObject jaxbObject) {
		StringWriter writer = new StringWriter();
		try {
			jaxbObject.marshal(writer);
		} catch (MarshalException e) {
			// Both Castor failures become an unchecked IllegalStateException that carries the
			// cause, so callers need no throws clause and never get partial XML.
			throw new IllegalStateException(e);
		} catch (ValidationException e) {
			throw new IllegalStateException(e);
		}
		return writer.toString();
	}

}
