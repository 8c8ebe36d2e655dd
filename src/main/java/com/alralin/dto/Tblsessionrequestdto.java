package com.alralin.dto;

import java.io.Serializable;
import com.alralin.utility.IRequestDTO;

/**
 * Asks for count sessions of one month (1 to 12) of a year from the beginindex-th, counted from 1.
 */
public class Tblsessionrequestdto implements IRequestDTO, Serializable {
	private static final long serialVersionUID = 8197347325504857073L;
	private int beginindex;
	private int count;
	private int year;
	private int month;

	public int getBeginindex() {
		return beginindex;
	}

	public void setBeginindex(int beginindex) {
		this.beginindex = beginindex;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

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
