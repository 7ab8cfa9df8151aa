package com.galmebex.jaxb;

import java.io.Serializable;

/**
 * The choice of a Response: a Fault, or any other JAXBObject.
 */
public class ResponseTypeChoice implements Serializable {
    // --------------------------------/
    // - Class/Member Variables -/
    // --------------------------------/
    private Fault _fault;

    private JAXBObject _JAXBObject;

    // -----------/
    // - Methods -/
    // -----------/

    /**
     * Returns the value of field 'fault'.
     * 
     * @return the value of field 'fault'.
     */
    public Fault getFault() {
        return this._fault;
    }

    /**
     * Returns the value of field 'JAXBObject'.
     * 
     * @return the value of field 'JAXBObject'.
     */
    public JAXBObject getJAXBObject() {
        return this._JAXBObject;
    }

    /**
     * Sets the value of field 'fault'.
     * 
     * @param fault
     *            the value of field 'fault'.
     */
    public void setFault(Fault fault) {
        this._fault = fault;
    }

    /**
     * Sets the value of field 'JAXBObject'.
     * 
     * @param JAXBObject
     *            the value of field 'JAXBObject'.
     */
    public void setJAXBObject(JAXBObject JAXBObject) {
        this._JAXBObject = JAXBObject;
    }

}
