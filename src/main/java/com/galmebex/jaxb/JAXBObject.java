/*
 * Abstract base for the Castor-bound types, declaring the schema validation and marshalling to a
 * Writer or SAX ContentHandler that every subclass implements.
 */
package com.galmebex.jaxb;

import java.io.IOException;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.ContentHandler;

public abstract class JAXBObject {

    public abstract boolean isValid();

    public abstract void validate() throws ValidationException;

    public abstract void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException;

    public abstract void marshal(Writer out) throws MarshalException, ValidationException;

}
