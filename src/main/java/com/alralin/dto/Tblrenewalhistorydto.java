/*
 * Holds one renewal record as text values: renewal and expiry dates, the allotted time, upload,
 * download and total data, who renewed it and the package name. Every field is a String set and
 * read through plain accessors. equals, hashCode and toString all cover the same eight fields.
 * Only the expiry getter substitutes a value, so what callers read can differ from what equals and
 * toString see.
 */
package com.alralin.dto;

import java.io.Serializable;

/**
 * Declares Cloneable without overriding clone, so only Object's protected field-by-field copy
 * applies. Since every field is an immutable String, such a copy shares nothing that can change.
 */
public class Tblrenewalhistorydto implements Serializable, Cloneable {
	private static final long serialVersionUID = 2335069110482539783L;
	/**
	 * Dates and quantities are kept as preformatted text, and nothing here parses or validates
	 * them.
	 */
	private String renewdate;
	private String expirydate;
	private String allottedtime;
	private String allotteduploaddata;
	private String allotteddownloaddata;
	private String allottedtotaldata;
	private String renewedby;
	private String packagename;

	public String getRenewdate() {
		return renewdate;
	}

	/**
	 * A null expiry is reported as "Unlimited" only here. equals, hashCode and toString read the
	 * raw field, so such a record prints expirydate=null. It also equals another record whose
	 * expiry was left unset, but not one whose expiry was set to the text "Unlimited".
	 */
	public String getExpirydate() {
	    return expirydate==null?"Unlimited":expirydate;
	}

	public String getAllottedtime() {
		return allottedtime;
	}

	public String getAllotteduploaddata() {
		return allotteduploaddata;
	}

	public String getAllotteddownloaddata() {
		return allotteddownloaddata;
	}

	public String getAllottedtotaldata() {
		return allottedtotaldata;
	}
	
	/**
	 * Returns the same stored value as getAllottedtotaldata, with no formatting applied.
	 */
	public String getAllottedtotaldataStr() {
		return allottedtotaldata;
	}

	public String getRenewedby() {
		return renewedby;
	}

	public String getPackagename() {
		return packagename;
	}	

	/**
	 * @param renewdate
	 *            the renewdate to set
	 */
	public void setRenewdate(String renewdate) {
		this.renewdate = renewdate;
	}

	/**
	 * @param expirydate
	 *            the expirydate to set
	 */
	public void setExpirydate(String expirydate) {
		this.expirydate = expirydate;
	}

	/**
	 * @param allottedtime
	 *            the allottedtime to set
	 */
	public void setAllottedtime(String allottedtime) {
		this.allottedtime = allottedtime;
	}

	/**
	 * @param allotteduploaddata
	 *            the allotteduploaddata to set
	 */
	public void setAllotteduploaddata(String allotteduploaddata) {
		this.allotteduploaddata = allotteduploaddata;
	}

	/**
	 * @param allotteddownloaddata
	 *            the allotteddownloaddata to set
	 */
	public void setAllotteddownloaddata(String allotteddownloaddata) {
		this.allotteddownloaddata = allotteddownloaddata;
	}

	/**
	 * @param allottedtotaldata
	 *            the allottedtotaldata to set
	 */
	public void setAllottedtotaldata(String allottedtotaldata) {
		this.allottedtotaldata = allottedtotaldata;
	}

	/**
	 * @param renewedby
	 *            the renewedby to set
	 */
	public void setRenewedby(String renewedby) {
		this.renewedby = renewedby;
	}

	/**
	 * @param packagename
	 *            the packagename to set
	 */
	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	/**
	 * Mixes the eight fields in alphabetical order with multiplier 31, and a null field adds 0.
	 * Any field added to equals must be added here too, so that equal records keep equal hashes.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((allotteddownloaddata == null) ? 0 : allotteddownloaddata
						.hashCode());
		result = prime * result
				+ ((allottedtime == null) ? 0 : allottedtime.hashCode());
		result = prime
				* result
				+ ((allottedtotaldata == null) ? 0 : allottedtotaldata
						.hashCode());
		result = prime
				* result
				+ ((allotteduploaddata == null) ? 0 : allotteduploaddata
						.hashCode());
		result = prime * result
				+ ((expirydate == null) ? 0 : expirydate.hashCode());
		result = prime * result
				+ ((packagename == null) ? 0 : packagename.hashCode());
		result = prime * result
				+ ((renewdate == null) ? 0 : renewdate.hashCode());
		result = prime * result + ((renewedby == null) ? 0 : renewedby.hashCode());
		return result;
	}

	/**
	 * Compares field by field with null-safe String equality and returns false at the first
	 * mismatch. Two nulls count as equal, while null and an empty string do not.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Tblrenewalhistorydto other = (Tblrenewalhistorydto) obj;
		if (allotteddownloaddata == null) {
			if (other.allotteddownloaddata != null)
				return false;
		} else if (!allotteddownloaddata.equals(other.allotteddownloaddata))
			return false;
		if (allottedtime == null) {
			if (other.allottedtime != null)
				return false;
		} else if (!allottedtime.equals(other.allottedtime))
			return false;
		if (allottedtotaldata == null) {
			if (other.allottedtotaldata != null)
				return false;
		} else if (!allottedtotaldata.equals(other.allottedtotaldata))
			return false;
		if (allotteduploaddata == null) {
			if (other.allotteduploaddata != null)
				return false;
		} else if (!allotteduploaddata.equals(other.allotteduploaddata))
			return false;
		if (expirydate == null) {
			if (other.expirydate != null)
				return false;
		} else if (!expirydate.equals(other.expirydate))
			return false;
		if (packagename == null) {
			if (other.packagename != null)
				return false;
		} else if (!packagename.equals(other.packagename))
			return false;
		if (renewdate == null) {
			if (other.renewdate != null)
				return false;
		} else if (!renewdate.equals(other.renewdate))
			return false;
		if (renewedby == null) {
			if (other.renewedby != null)
				return false;
		} else if (!renewedby.equals(other.renewedby))
			return false;
		return true;
	}

	/**
	 * Prints the raw expirydate field, not the "Unlimited" substitute from the getter.
	 */
	@Override
	public String toString() {
		return "Tblrenewalhistorydto [renewdate=" + renewdate + ", expirydate="
				+ expirydate + ", allottedtime=" + allottedtime
				+ ", allotteduploaddata=" + allotteduploaddata
				+ ", allotteddownloaddata=" + allotteddownloaddata
				+ ", allottedtotaldata=" + allottedtotaldata + ", renewedby="
				+ renewedby + ", packagename=" + packagename + "]";
	}

}
