/*
 * Holds a username and password pair, sent with requests, which can be copied with clone.
 */
package com.alralin.dto;

import java.io.Serializable;

/**
 * The credentials the account service is asked with.
 */
public class Tbluserdto implements Serializable, Cloneable {
	private static final long serialVersionUID = 6155593667739641033L;
	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * A copy of both credentials; it throws nothing checked, so callers need no try.
	 */
	@Override
	public Object clone() {
		// Built with the setters instead of super.clone, so no CloneNotSupportedException can
		// arise. The copy shares the same String objects, which cannot change.
		Tbluserdto clone = new Tbluserdto();
		clone.setUsername(username);
		clone.setPassword(password);
		return clone;
	}
}
