package com.galmebex.jaxb;

import java.io.Serializable;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

public class ResponseType extends JAXBObject implements Serializable {
    // --------------------------------/
    // - Class/Member Variables -/
    // --------------------------------/
    private ResponseTypeChoice _responseTypeChoice;

    private String _nextState;

    // -----------/
    // - Methods -/
    // -----------/

    /**
     * Returns the value of field 'nextState'.
     * 
     * @return the value of field 'nextState'.
     */
    public String getNextState() {
        return this._nextState;
    }

    /**
     * Returns the value of field 'responseTypeChoice'.
     * 
     * @return the value of field 'responseTypeChoice'.
     */
    public ResponseTypeChoice getResponseTypeChoice() {
        return this._responseTypeChoice;
    }

    /**
     * Method isValid
     * 
     * 
     * 
     * @return true if this ResponseType is valid according to the schema
     */
    public boolean isValid() {
        try {
            this.validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException
     *             if object is null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException
     *             if this object is an invalid instance according to the schema
     */
    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {

        Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException
     *             if an IOException occurs during marshaling
     * @throws org.exolab.castor.xml.ValidationException
     *             if this object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException
     *             if object is null or if any SAXException is thrown during marshaling
     */
    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException,
            org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {

        Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'nextState'.
     * 
     * @param nextState
     *            the value of field 'nextState'.
     */
    public void setNextState(String nextState) {
        this._nextState = nextState;
    }

    /**
     * Sets the value of field 'responseTypeChoice'.
     * 
     * @param responseTypeChoice
     *            the value of field 'responseTypeChoice'.
     */
    public void setResponseTypeChoice(ResponseTypeChoice responseTypeChoice) {
        this._responseTypeChoice = responseTypeChoice;
    }

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException
     *             if object is null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException
     *             if this object is an invalid instance according to the schema
     * @return the unmarshaled ResponseType
     */
    public static ResponseType unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        return (ResponseType) Unmarshaller.unmarshal(com.galmebex.jaxb.ResponseType.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException
     *             if this object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }

}
