/*
 * Adds a year and a month to the paging fields to narrow the list to one month's sessions.
 */
package com.alralin.dto;

/**
 * Asks for a page of the sessions of one month (1 to 12) of a year.
 */
public class Tblsessionrequestdto extends Tblpagerequestdto {
	private static final long serialVersionUID = 8197347325504857073L;
	private int year;
	/**
	 * Zero until set, which lies outside the 1 to 12 range.
	 */
	private int month;

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}
}
