/*
 * Pairs an integer response code with one user info object as a response value. Unlike the
 * neighbouring response types, it implements only IResponseDTO and is neither Serializable nor
 * Cloneable.
 */
package com.alralin.dto;

import com.alralin.utility.IResponseDTO;

public class Tbluserinforesponsedto implements IResponseDTO{
	
	
	private int responsecode;
	private Tbluserinfodto responsemsg;
	@Override
	public int hashCode() {
	    final int prime = 31;
	    int result = 1;
	    // Folds in the code, then the message's hash (0 when null), with multiplier 31, matching
	    // the two fields that equals compares.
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
	  Tbluserinforesponsedto other = (Tbluserinforesponsedto) obj;
	    // Reads the other instance's private fields directly, which is allowed because the
	    // getClass check has confirmed it is this class.
	    if (responsecode != other.responsecode)
		return false;
	    if (responsemsg == null) {
		if (other.responsemsg != null)
		    return false;
	    } else if (!responsemsg.equals(other.responsemsg))
		return false;
	    return true;
	}
	@Override
	public String toString() {
	    return "Tbluserinforesponsedto [responsecode=" + responsecode
		    + ", responsemsg=" + responsemsg + "]";
	}
	public int getResponsecode() {
	    return responsecode;
	}
	public void setResponsecode(int responsecode) {
	    this.responsecode = responsecode;
	}
	public Tbluserinfodto getResponsemsg() {
	    return responsemsg;
	}
	public void setResponsemsg(Tbluserinfodto responsemsg) {
	    this.responsemsg = responsemsg;
	}	
	
}
