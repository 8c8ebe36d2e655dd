/*
 * Holds one session row for the data screen, with every value kept as the text received.
 */
package com.alralin.dto;

import java.io.Serializable;

/**
 * One internet session: its start (dd/MM/yyyy HH:mm:ss), its data in bytes and its length in minutes, all as text.
 */
public class Tblusersessiondto implements Serializable, Cloneable {
	private static final long serialVersionUID = 4011799011022892538L;
	/**
	 * AlralinUtilities.changeStringFormat shows this value without its seconds and leaves other
	 * text as it is.
	 */
	private String starttime;
	/**
	 * getDTUnit takes a long, so this text must first be parsed as a whole number of bytes;
	 * 1073741824 then shows as 1.00 GB.
	 */
	private String total;
	private String effectivesessiontime;

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getEffectivesessiontime() {
		return effectivesessiontime;
	}

	public void setEffectivesessiontime(String effectivesessiontime) {
		this.effectivesessiontime = effectivesessiontime;
	}

	@Override
	public String toString() {
		return "Tblusersessiondto [" + "starttime=" + starttime + ", " + "total=" + total + ", " + "effectivesessiontime=" + effectivesessiontime + "]";
	}
}
