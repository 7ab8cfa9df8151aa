package com.galmebex.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

public class EmailType extends JAXBObject implements Serializable {
    // --------------------------------/
    // - Class/Member Variables -/
    // --------------------------------/
    private String _from;

    private java.util.List<String> _replyToList = new ArrayList<String>();

    private java.util.List<String> _toList = new ArrayList<String>();

    private java.util.List<String> _ccList = new ArrayList<String>();

    private java.util.List<String> _bccList = new ArrayList<String>();

    private String _subject;

    private String _body;

    private java.util.List<String> _attachmentList = new ArrayList<String>();

    // -----------/
    // - Methods -/
    // -----------/

    /**
     * 
     * 
     * @param vAttachment
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void addAttachment(String vAttachment) throws java.lang.IndexOutOfBoundsException {
        _attachmentList.add(vAttachment);
    }

    /**
     * 
     * 
     * @param index
     * @param vAttachment
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void addAttachment(int index, String vAttachment) throws java.lang.IndexOutOfBoundsException {
        _attachmentList.add(index, vAttachment);
    }

    /**
     * 
     * 
     * @param vBcc
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void addBcc(String vBcc) throws java.lang.IndexOutOfBoundsException {
        _bccList.add(vBcc);
    }

    /**
     * 
     * 
     * @param index
     * @param vBcc
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void addBcc(int index, String vBcc) throws java.lang.IndexOutOfBoundsException {
        _bccList.add(index, vBcc);
    }

    /**
     * 
     * 
     * @param vCc
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void addCc(String vCc) throws java.lang.IndexOutOfBoundsException {
        _ccList.add(vCc);
    }

    /**
     * 
     * 
     * @param index
     * @param vCc
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void addCc(int index, String vCc) throws java.lang.IndexOutOfBoundsException {
        _ccList.add(index, vCc);
    }

    /**
     * 
     * 
     * @param vReplyTo
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void addReplyTo(String vReplyTo) throws java.lang.IndexOutOfBoundsException {
        _replyToList.add(vReplyTo);
    }

    /**
     * 
     * 
     * @param index
     * @param vReplyTo
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void addReplyTo(int index, String vReplyTo) throws java.lang.IndexOutOfBoundsException {
        _replyToList.add(index, vReplyTo);
    }

    /**
     * 
     * 
     * @param vTo
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void addTo(String vTo) throws java.lang.IndexOutOfBoundsException {
        _toList.add(vTo);
    }

    /**
     * 
     * 
     * @param index
     * @param vTo
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void addTo(int index, String vTo) throws java.lang.IndexOutOfBoundsException {
        _toList.add(index, vTo);
    }

    /**
     * Method enumerateAttachment.
     * 
     * @return an Enumeration over all possible elements of this collection
     */
    public java.util.Enumeration<String> enumerateAttachment() {
        return Collections.enumeration(_attachmentList);
    }

    /**
     * Method enumerateBcc.
     * 
     * @return an Enumeration over all possible elements of this collection
     */
    public java.util.Enumeration<String> enumerateBcc() {
        return Collections.enumeration(_bccList);
    }

    /**
     * Method enumerateCc.
     * 
     * @return an Enumeration over all possible elements of this collection
     */
    public java.util.Enumeration<String> enumerateCc() {
        return Collections.enumeration(_ccList);
    }

    /**
     * Method enumerateReplyTo.
     * 
     * @return an Enumeration over all possible elements of this collection
     */
    public java.util.Enumeration<String> enumerateReplyTo() {
        return Collections.enumeration(_replyToList);
    }

    /**
     * Method enumerateTo.
     * 
     * @return an Enumeration over all possible elements of this collection
     */
    public java.util.Enumeration<String> enumerateTo() {
        return Collections.enumeration(_toList);
    }

    /**
     * Returns the value of field 'from'.
     * 
     * @return the value of field 'from'.
     */
    public String getFrom() {
        return this._from;
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     * @return the value of the _attachmentList at the given index
     */
    public String getAttachment(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _attachmentList.size()) {
            throw new IndexOutOfBoundsException(
                    new StringBuilder("getAttachment: Index value '").append(index).append("' not in range [0..")
                            .append(_attachmentList.size() - 1).append("]").toString());
        }

        return _attachmentList.get(index);
    }

    /**
     * 
     * 
     * @return the value of the _attachmentList in array form
     */
    public String[] getAttachment() {
        String[] array = new String[0];
        return this._attachmentList.toArray(array);
    }

    /**
     * Method getAttachmentCount.
     * 
     * @return the size of this collection
     */
    public int getAttachmentCount() {
        return this._attachmentList.size();
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     * @return the value of the _bccList at the given index
     */
    public String getBcc(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _bccList.size()) {
            throw new IndexOutOfBoundsException(
                    new StringBuilder("getBcc: Index value '").append(index).append("' not in range [0..")
                            .append(_bccList.size() - 1).append("]").toString());
        }

        return _bccList.get(index);
    }

    /**
     * 
     * 
     * @return the value of the _bccList in array form
     */
    public String[] getBcc() {
        String[] array = new String[0];
        return this._bccList.toArray(array);
    }

    /**
     * Method getBccCount.
     * 
     * @return the size of this collection
     */
    public int getBccCount() {
        return this._bccList.size();
    }

    /**
     * Returns the value of field 'body'.
     * 
     * @return the value of field 'body'.
     */
    public String getBody() {
        return this._body;
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     * @return the value of the _ccList at the given index
     */
    public String getCc(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _ccList.size()) {
            throw new IndexOutOfBoundsException(
                    new StringBuilder("getCc: Index value '").append(index).append("' not in range [0..")
                            .append(_ccList.size() - 1).append("]").toString());
        }

        return _ccList.get(index);
    }

    /**
     * 
     * 
     * @return the value of the _ccList in array form
     */
    public String[] getCc() {
        String[] array = new String[0];
        return this._ccList.toArray(array);
    }

    /**
     * Method getCcCount.
     * 
     * @return the size of this collection
     */
    public int getCcCount() {
        return this._ccList.size();
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     * @return the value of the _replyToList at the given
     * index
     */
    public String getReplyTo(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _replyToList.size()) {
            throw new IndexOutOfBoundsException(
                    new StringBuilder("getReplyTo: Index value '").append(index).append("' not in range [0..")
                            .append(_replyToList.size() - 1).append("]").toString());
        }

        return _replyToList.get(index);
    }

    /**
     * 
     * 
     * @return the value of the _replyToList in array form
     */
    public String[] getReplyTo() {
        String[] array = new String[0];
        return this._replyToList.toArray(array);
    }

    /**
     * Method getReplyToCount.
     * 
     * @return the size of this collection
     */
    public int getReplyToCount() {
        return this._replyToList.size();
    }

    /**
     * Returns the value of field 'subject'.
     * 
     * @return the value of field 'subject'.
     */
    public String getSubject() {
        return this._subject;
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     * @return the value of the _toList at the given index
     */
    public String getTo(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _toList.size()) {
            throw new IndexOutOfBoundsException(
                    new StringBuilder("getTo: Index value '").append(index).append("' not in range [0..")
                            .append(_toList.size() - 1).append("]").toString());
        }

        return _toList.get(index);
    }

    /**
     * 
     * 
     * @return the value of the _toList in array form
     */
    public String[] getTo() {
        String[] array = new String[0];
        return this._toList.toArray(array);
    }

    /**
     * Method getToCount.
     * 
     * @return the size of this collection
     */
    public int getToCount() {
        return this._toList.size();
    }

    /**
     * Method isValid
     * 
     * 
     * 
     * @return true if this EmailType is valid according to the schema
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
     * Method iterateAttachment.
     * 
     * @return an Iterator over all possible elements in this collection
     */
    public java.util.Iterator<String> iterateAttachment() {
        return this._attachmentList.iterator();
    }

    /**
     * Method iterateBcc.
     * 
     * @return an Iterator over all possible elements in this collection
     */
    public java.util.Iterator<String> iterateBcc() {
        return this._bccList.iterator();
    }

    /**
     * Method iterateCc.
     * 
     * @return an Iterator over all possible elements in this collection
     */
    public java.util.Iterator<String> iterateCc() {
        return this._ccList.iterator();
    }

    /**
     * Method iterateReplyTo.
     * 
     * @return an Iterator over all possible elements in this collection
     */
    public java.util.Iterator<String> iterateReplyTo() {
        return this._replyToList.iterator();
    }

    /**
     * Method iterateTo.
     * 
     * @return an Iterator over all possible elements in this collection
     */
    public java.util.Iterator<String> iterateTo() {
        return this._toList.iterator();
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
     * Method removeAllAttachment
     * 
     */
    public void removeAllAttachment() {
        _attachmentList.clear();
    }

    /**
     * Method removeAllBcc
     * 
     */
    public void removeAllBcc() {
        _bccList.clear();
    }

    /**
     * Method removeAllCc
     * 
     */
    public void removeAllCc() {
        _ccList.clear();
    }

    /**
     * Method removeAllReplyTo
     * 
     */
    public void removeAllReplyTo() {
        _replyToList.clear();
    }

    /**
     * Method removeAllTo
     * 
     */
    public void removeAllTo() {
        _toList.clear();
    }

    /**
     * 
     * 
     * @param vAttachment
     * @return true if the object was removed from the collection.
     */
    public boolean removeAttachment(String vAttachment) {
        boolean removed = _attachmentList.remove(vAttachment);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @return the element removed from the collection
     */
    public String removeAttachmentAt(int index) {
        return _attachmentList.remove(index);
    }

    /**
     * 
     * 
     * @param vBcc
     * @return true if the object was removed from the collection.
     */
    public boolean removeBcc(String vBcc) {
        boolean removed = _bccList.remove(vBcc);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @return the element removed from the collection
     */
    public String removeBccAt(int index) {
        return _bccList.remove(index);
    }

    /**
     * 
     * 
     * @param vCc
     * @return true if the object was removed from the collection.
     */
    public boolean removeCc(String vCc) {
        boolean removed = _ccList.remove(vCc);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @return the element removed from the collection
     */
    public String removeCcAt(int index) {
        return _ccList.remove(index);
    }

    /**
     * 
     * 
     * @param vReplyTo
     * @return true if the object was removed from the collection.
     */
    public boolean removeReplyTo(String vReplyTo) {
        boolean removed = _replyToList.remove(vReplyTo);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @return the element removed from the collection
     */
    public String removeReplyToAt(int index) {
        return _replyToList.remove(index);
    }

    /**
     * 
     * 
     * @param vTo
     * @return true if the object was removed from the collection.
     */
    public boolean removeTo(String vTo) {
        boolean removed = _toList.remove(vTo);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @return the element removed from the collection
     */
    public String removeToAt(int index) {
        return _toList.remove(index);
    }

    /**
     * 
     * 
     * @param index
     * @param vAttachment
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void setAttachment(int index, String vAttachment) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _attachmentList.size()) {
            throw new IndexOutOfBoundsException(
                    new StringBuilder("setAttachment: Index value '").append(index).append("' not in range [0..")
                            .append(_attachmentList.size() - 1).append("]").toString());
        }

        _attachmentList.set(index, vAttachment);
    }

    /**
     * 
     * 
     * @param vAttachmentArray
     */
    public void setAttachment(String[] vAttachmentArray) {
        // -- copy array
        _attachmentList.clear();

        for (int i = 0; i < vAttachmentArray.length; i++) {
            this._attachmentList.add(vAttachmentArray[i]);
        }
    }

    /**
     * 
     * 
     * @param index
     * @param vBcc
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void setBcc(int index, String vBcc) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _bccList.size()) {
            throw new IndexOutOfBoundsException(
                    new StringBuilder("setBcc: Index value '").append(index).append("' not in range [0..")
                            .append(_bccList.size() - 1).append("]").toString());
        }

        _bccList.set(index, vBcc);
    }

    /**
     * 
     * 
     * @param vBccArray
     */
    public void setBcc(String[] vBccArray) {
        // -- copy array
        _bccList.clear();

        for (int i = 0; i < vBccArray.length; i++) {
            this._bccList.add(vBccArray[i]);
        }
    }

    /**
     * Sets the value of field 'body'.
     * 
     * @param body
     *            the value of field 'body'.
     */
    public void setBody(String body) {
        this._body = body;
    }

    /**
     * 
     * 
     * @param index
     * @param vCc
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void setCc(int index, String vCc) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _ccList.size()) {
            throw new IndexOutOfBoundsException(
                    new StringBuilder("setCc: Index value '").append(index).append("' not in range [0..")
                            .append(_ccList.size() - 1).append("]").toString());
        }

        _ccList.set(index, vCc);
    }

    /**
     * 
     * 
     * @param vCcArray
     */
    public void setCc(String[] vCcArray) {
        // -- copy array
        _ccList.clear();

        for (int i = 0; i < vCcArray.length; i++) {
            this._ccList.add(vCcArray[i]);
        }
    }

    /**
     * Sets the value of field 'from'.
     * 
     * @param from
     *            the value of field 'from'.
     */
    public void setFrom(String from) {
        this._from = from;
    }

    /**
     * 
     * 
     * @param index
     * @param vReplyTo
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void setReplyTo(int index, String vReplyTo) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _replyToList.size()) {
            throw new IndexOutOfBoundsException(
                    new StringBuilder("setReplyTo: Index value '").append(index).append("' not in range [0..")
                            .append(_replyToList.size() - 1).append("]").toString());
        }

        _replyToList.set(index, vReplyTo);
    }

    /**
     * 
     * 
     * @param vReplyToArray
     */
    public void setReplyTo(String[] vReplyToArray) {
        // -- copy array
        _replyToList.clear();

        for (int i = 0; i < vReplyToArray.length; i++) {
            this._replyToList.add(vReplyToArray[i]);
        }
    }

    /**
     * Sets the value of field 'subject'.
     * 
     * @param subject
     *            the value of field 'subject'.
     */
    public void setSubject(String subject) {
        this._subject = subject;
    }

    /**
     * 
     * 
     * @param index
     * @param vTo
     * @throws java.lang.IndexOutOfBoundsException
     *             if the index given is outside the bounds of the collection
     */
    public void setTo(int index, String vTo) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= _toList.size()) {
            throw new IndexOutOfBoundsException(
                    new StringBuilder("setTo: Index value '").append(index).append("' not in range [0..")
                            .append(_toList.size() - 1).append("]").toString());
        }

        _toList.set(index, vTo);
    }

    /**
     * 
     * 
     * @param vToArray
     */
    public void setTo(String[] vToArray) {
        // -- copy array
        _toList.clear();

        for (int i = 0; i < vToArray.length; i++) {
            this._toList.add(vToArray[i]);
        }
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
     * @return the unmarshaled EmailType
     */
    public static EmailType unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        return (EmailType) Unmarshaller.unmarshal(com.galmebex.jaxb.EmailType.class, reader);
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
