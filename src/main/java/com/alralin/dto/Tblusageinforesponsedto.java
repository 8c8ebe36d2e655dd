/*
 * Carries an integer response code and a single usage info object as one response value. Unlike
 * the list-based response types, clone here also asks the nested object for a copy.
 */
package com.alralin.dto;

import com.alralin.utility.IResponseDTO;

import java.io.Serializable;

public class Tblusageinforesponsedto implements IResponseDTO, Serializable, Cloneable {

    private static final long serialVersionUID = -6652573068815690801L;

    private int responsecode;
    private Tblusageinfodto responsemsg;

    public int getResponsecode() {
	return responsecode;
    }

    public void setResponsecode(int responsecode) {
	this.responsecode = responsecode;
    }

    /**
     * @param responsemsg the responsemsg to set
     */
    public void setResponsemsg(Tblusageinfodto responsemsg) {
	this.responsemsg = responsemsg;
    }

    /**
     * @return the responsemsg
     */
    public Tblusageinfodto getResponsemsg() {
	return responsemsg;
    }

    @Override
    public String toString() {
	return "Tblusageinforesponsedto [responsecode=" + responsecode + ", responsemsg=" + responsemsg + "]";
    }

    @Override
    public int hashCode() {
	final int prime = 31;
	int result = 1;
	// Combines the code with the message object's hash, or 0 when it is absent. The nested
	// object's hashCode must agree with its equals for this method to agree with equals below.
	result = prime * result + responsecode;
	result = prime * result + ((responsemsg == null) ? 0 : responsemsg.hashCode());
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	if (getClass() != obj.getClass())
	    return false;
	Tblusageinforesponsedto other = (Tblusageinforesponsedto) obj;
	// Reads the other object's values through its getters before comparing the message with
	// null-safe equals.
	if (responsecode != other.getResponsecode())
	    return false;
	if (responsemsg == null) {
	    if (other.getResponsemsg() != null)
		return false;
	} else if (!responsemsg.equals(other.getResponsemsg()))
	    return false;
	return true;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
	Tblusageinforesponsedto clone = new Tblusageinforesponsedto();
	clone.setResponsecode(responsecode);
	// Asks the message object for its own clone and casts the result back. A null message stays
	// null instead of failing on the call.
	clone.setResponsemsg(responsemsg == null ? null : (Tblusageinfodto) responsemsg.clone());
	return clone;
    }

}
