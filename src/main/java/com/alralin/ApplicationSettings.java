/*
 * Holds the values needed to reach the gateway and log in: the gateway address, the username and
 * password, the device's Wi-Fi IP address and the live-request port. It is a plain mutable bean
 * whose setters accept any value, including null. Its equals and hashCode both cover all five
 * fields, so two instances built from the same stored values compare equal and hash alike. It is
 * Serializable so the whole set can be passed or stored as one object.
 */
package com.alralin;

import java.io.Serializable;

public class ApplicationSettings implements Serializable {
	
	
	/**
	 * Fixed version id, so serialized instances stay readable as long as the field set does not
	 * change.
	 */
	private static final long serialVersionUID = 1L;

	private String gatewayAddress = null;
	
	private String username = null;
	
	private String password = null;
	
	private String wifiIPAddress = null;
	
	/**
	 * The only field with a non-null default, so a fresh instance carries port 9090 until a setter
	 * replaces it.
	 */
	private String liveRequestPort = "9090";
	
	public String getGatewayAddress() {
		return this.gatewayAddress;
	}
	
	public void setGatewayAddress(String gatewayAddress) {
		this.gatewayAddress = gatewayAddress;
	}
	
	public String getUsername() {
		return this.username;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public String getPassword() {
		return this.password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getLiveRequestPort() {
		return this.liveRequestPort;
	}
	
	public void setLiveRequestPort(String liveRequestPort) {
		this.liveRequestPort = liveRequestPort;
	}

	public String getWifiIPAddress() {
		return wifiIPAddress;
	}

	public void setWifiIPAddress(String wifiIPAddress) {
		this.wifiIPAddress = wifiIPAddress;
	}

	@Override
	public String toString() {
		return "ApplicationSettings [gatewayAddress=" + gatewayAddress
				+ ", username=" + username + ", password=" + password
				+ ", wifiIPAddress=" + wifiIPAddress + ", liveRequestPort="
				+ liveRequestPort + "]";
	}

	/**
	 * Folds the five fields in a fixed order with multiplier 31, using 0 for null; with every
	 * field null the result is 31^5 = 28629151. It must keep using the same fields as equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((gatewayAddress == null) ? 0 : gatewayAddress.hashCode());
		result = prime
				* result
				+ ((liveRequestPort == null) ? 0 : liveRequestPort.hashCode());
		result = prime * result
				+ ((password == null) ? 0 : password.hashCode());
		result = prime * result
				+ ((username == null) ? 0 : username.hashCode());
		result = prime * result
				+ ((wifiIPAddress == null) ? 0 : wifiIPAddress.hashCode());
		return result;
	}

	/**
	 * Compares field by field, treating two nulls as equal; getClass rather than instanceof means
	 * a subclass instance never equals a base instance.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ApplicationSettings other = (ApplicationSettings) obj;
		if (gatewayAddress == null) {
			if (other.gatewayAddress != null)
				return false;
		} else if (!gatewayAddress.equals(other.gatewayAddress))
			return false;
		if (liveRequestPort == null) {
			if (other.liveRequestPort != null)
				return false;
		} else if (!liveRequestPort.equals(other.liveRequestPort))
			return false;
		if (password == null) {
			if (other.password != null)
				return false;
		} else if (!password.equals(other.password))
			return false;
		if (username == null) {
			if (other.username != null)
				return false;
		} else if (!username.equals(other.username))
			return false;
		if (wifiIPAddress == null) {
			if (other.wifiIPAddress != null)
				return false;
		} else if (!wifiIPAddress.equals(other.wifiIPAddress))
			return false;
		return true;
	}
	
}
