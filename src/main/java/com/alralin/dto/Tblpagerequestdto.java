/*
 * Carries the two paging numbers of a list request; both are zero until set.
 */
package com.alralin.dto;

import java.io.Serializable;
import com.alralin.utility.IRequestDTO;

/**
 * One page of a list the account service keeps: count entries from the beginindex-th, counted from 1.
 */
public class Tblpagerequestdto implements IRequestDTO, Serializable {
	private static final long serialVersionUID = 6404412377961523813L;
	private int beginindex;
	/**
	 * With beginindex 101 and count 100, entries 101 to 200 are asked for.
	 */
	private int count;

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
}
