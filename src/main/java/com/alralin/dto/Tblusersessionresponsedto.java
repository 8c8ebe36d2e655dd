/*
 * Wraps an integer response code and a list of user session records as one response value. equals
 * and hashCode are built from only those two fields.
 */
package com.alralin.dto;

import com.alralin.utility.IResponseDTO;

import java.io.Serializable;
import java.util.List;

public class Tblusersessionresponsedto implements IResponseDTO, Serializable, Cloneable {
    private static final long serialVersionUID = -7599247009177865980L;

    private int responsecode;
    private List<Tblusersessiondto> responsemsg;

    public int getResponsecode() {
	return responsecode;
    }

    public void setResponsecode(int responsecode) {
	this.responsecode = responsecode;
    }

    /**
     * @param responsemsg the responsemsg to set
     */
    public void setResponsemsg(List<Tblusersessiondto> responsemsg) {
	this.responsemsg = responsemsg;
    }

    /**
     * @return the responsemsg
     */
    public List<Tblusersessiondto> getResponsemsg() {
	return responsemsg;
    }

    @Override
    public String toString() {
	return "Tblusersessionresponsedto [responsecode=" + responsecode + ", responsemsg=" + responsemsg + "]";
    }

    @Override
    public int hashCode() {
	final int prime = 31;
	int result = 1;
	// For example, code 2 with no list gives 31 * 1 + 2 = 33, then 33 * 31 + 0 = 1023.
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
	Tblusersessionresponsedto other = (Tblusersessionresponsedto) obj;
	if (responsecode != other.getResponsecode())
	    return false;
	// Two null lists are equal. Otherwise List.equals compares the sessions pairwise, in order.
	if (responsemsg == null) {
	    if (other.getResponsemsg() != null)
		return false;
	} else if (!responsemsg.equals(other.getResponsemsg()))
	    return false;
	return true;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
	// Builds the copy through setters, so no exception is thrown in practice. The copy points at
	// the same list, so session records added through either object appear in both.
	Tblusersessionresponsedto clone = new Tblusersessionresponsedto();
	clone.setResponsecode(responsecode);
	clone.setResponsemsg(responsemsg);
	return clone;
    }

}
