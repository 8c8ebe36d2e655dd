/*
 * Holds a user's display name, package name, email and two dates, all as the gateway's text, so
 * the profile screen can show them without conversion.
 */
package com.alralin.dto;

import java.io.Serializable;

/**
 * The signed-in user's profile as the gateway gives it.
 */
public class Tbluserinfodto implements Serializable, Cloneable {
	private static final long serialVersionUID = 3032654707897293009L;
	/**
	 * Besides showing this name, the profile screen saves it under fullname in its preferences.
	 */
	private String name;
	private String packagename;
	private String emailid;
	/**
	 * Both dates stay text. The profile screen is expected to show them as dd/MM/yyyy, with the
	 * expiry thirty days after the last renewal in the test data.
	 */
	private String expirydate;
	private String lastrenewaldate;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getEmailid() {
		return emailid;
	}

	public void setEmailid(String emailid) {
		this.emailid = emailid;
	}

	public String getExpirydate() {
		return expirydate;
	}

	public void setExpirydate(String expirydate) {
		this.expirydate = expirydate;
	}

	public String getLastrenewaldate() {
		return lastrenewaldate;
	}

	public void setLastrenewaldate(String lastrenewaldate) {
		this.lastrenewaldate = lastrenewaldate;
	}

	@Override
	public String toString() {
		return "Tbluserinfodto [" + "name=" + name + ", " + "packagename=" + packagename + ", " + "emailid=" + emailid + ", " + "expirydate=" + expirydate + ", " + "lastrenewaldate=" + lastrenewaldate + "]";
	}
}
