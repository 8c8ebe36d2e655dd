/*
 * Wraps an integer response code and a list of renewal history records as one response value.
 * equals and hashCode are built from just those two fields.
 */
package com.alralin.dto;

import com.alralin.utility.IResponseDTO;

import java.io.Serializable;
import java.util.List;

public class Tblrenewalhistoryresponsedto  implements IResponseDTO,Serializable,Cloneable {
	private static final long serialVersionUID = 1991668629096849559L;
	
    private int responsecode;
    private List<Tblrenewalhistorydto> responsemsg;
	public int getResponsecode() {
		return responsecode;
	}
	public void setResponsecode(int responsecode) {
		this.responsecode = responsecode;
	}
	/**
	 * @param responsemsg the responsemsg to set
	 */
	public void setResponsemsg(List<Tblrenewalhistorydto> responsemsg) {
		this.responsemsg = responsemsg;
	}
	/**
	 * @return the responsemsg
	 */
	public List<Tblrenewalhistorydto> getResponsemsg() {
		return responsemsg;
	}
	@Override
	public String toString() {
		return "Tblrenewalhistoryresponsedto [responsecode=" + responsecode
		+ ", responsemsg=" + responsemsg + "]";
	}
	@Override
	public int hashCode() {
	    final int prime = 31;
	    int result = 1;
	    // The code goes in first, then the list's own hash, which is 0 for null. For example, code
	    // 1 with no list hashes to 31 * (31 + 1) = 992.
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
	    Tblrenewalhistoryresponsedto other = (Tblrenewalhistoryresponsedto) obj;
	    if (responsecode != other.getResponsecode())
		return false;
	    // Two null lists match, and non-null lists match only when they hold equal elements in the
	    // same order.
	    if (responsemsg == null) {
		if (other.getResponsemsg() != null)
		    return false;
	    } else if (!responsemsg.equals(other.getResponsemsg()))
		return false;
	    return true;
	}
	@Override
	protected Object clone() throws CloneNotSupportedException {
	    // Copies through setters rather than super.clone, so CloneNotSupportedException is never
	    // actually thrown. The list reference is shared, so changes to the records list show
	    // through both objects.
	    Tblrenewalhistoryresponsedto clone = new Tblrenewalhistoryresponsedto();
	    clone.setResponsecode(responsecode);
	    clone.setResponsemsg(responsemsg);
	    return clone;
	}

}
