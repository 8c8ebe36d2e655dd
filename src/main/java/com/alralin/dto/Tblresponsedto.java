/*
 * Pairs an integer response code with a single text message as one response value. equals and
 * hashCode use just those two fields.
 */
package com.alralin.dto;

import com.alralin.utility.IResponseDTO;

import java.io.Serializable;

/**
 * Lists Cloneable but has no clone override, so copying relies on Object's protected shallow
 * clone. That is enough here, since the fields are a primitive and an immutable String.
 */
public class Tblresponsedto  implements IResponseDTO,Serializable,Cloneable {
	private static final long serialVersionUID = -7128327587010822848L;
	
    private int responsecode;
    private String responsemsg;
	/**
	 * @param responsecode the responsecode to set
	 */
	public void setResponsecode(int responsecode) {
		this.responsecode = responsecode;
	}
	/**
	 * @return the responsecode
	 */
	public int getResponsecode() {
		return responsecode;
	}
	/**
	 * @param responsemsg the responsemsg to set
	 */
	public void setResponsemsg(String responsemsg) {
		this.responsemsg = responsemsg;
	}
	/**
	 * @return the responsemsg
	 */
	public String getResponsemsg() {
		return responsemsg;
	}
	@Override
	public String toString() {
		return "Tblresponsedto [responsecode=" + responsecode
		+ ", responsemsg=" + responsemsg + "]";
	}
	@Override
	public int hashCode() {
	    final int prime = 31;
	    int result = 1;
	    // Code 0 with a null message hashes to 31 * 31 = 961, the same for every instance holding
	    // those values, which keeps hashCode consistent with equals.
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
	  Tblresponsedto other = (Tblresponsedto) obj;
	    if (responsecode != other.responsecode)
		return false;
	    if (responsemsg == null) {
		if (other.responsemsg != null)
		    return false;
	    } else if (!responsemsg.equals(other.responsemsg))
		return false;
	    return true;
	}
	

}
