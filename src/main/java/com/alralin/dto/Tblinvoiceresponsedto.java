/*
 * Carries an integer response code together with a list of invoice objects as one response value.
 * equals and hashCode both combine exactly these two fields, so two responses are equal when their
 * codes match and their lists are equal element by element.
 */
package com.alralin.dto;

import com.alralin.utility.IResponseDTO;

import java.io.Serializable;
import java.util.List;

public class Tblinvoiceresponsedto  implements IResponseDTO,Serializable,Cloneable {
	private static final long serialVersionUID = 8032608620551401452L;
			
    private int responsecode;
    private List<Tblinvoicedto> responsemsg;
	public int getResponsecode() {
		return responsecode;
	}
	public void setResponsecode(int responsecode) {
		this.responsecode = responsecode;
	}
	/**
	 * @param responsemsg the responsemsg to set
	 */
	public void setResponsemsg(List<Tblinvoicedto> responsemsg) {
		this.responsemsg = responsemsg;
	}
	/**
	 * @return the responsemsg
	 */
	public List<Tblinvoicedto> getResponsemsg() {
		return responsemsg;
	}
	@Override
	public String toString() {
		return "Tblinvoiceresponsedto [responsecode=" + responsecode
		+ ", responsemsg=" + responsemsg + "]";
	}
	@Override
	public int hashCode() {
	    // Starts at 1 and folds each field in with multiplier 31, with a null list adding 0. For
	    // example, code 0 with no list gives 31 * 1 + 0 = 31, then 31 * 31 + 0 = 961.
	    final int prime = 31;
	    int result = 1;
	    result = prime * result + responsecode;
	    result = prime * result
		    + ((responsemsg == null) ? 0 : responsemsg.hashCode());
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
	    Tblinvoiceresponsedto other = (Tblinvoiceresponsedto) obj;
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
	    // Builds the copy through the setters without calling super.clone, so it never throws. The
	    // copy holds the same list reference, so adding to one response's list changes the
	    // other's.
	    Tblinvoiceresponsedto clone = new Tblinvoiceresponsedto();
	    clone.setResponsecode(responsecode);
	    clone.setResponsemsg(responsemsg);
	    return clone;
	}

}
