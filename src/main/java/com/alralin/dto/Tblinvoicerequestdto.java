package com.alralin.dto;

import java.io.Serializable;
import com.alralin.utility.IRequestDTO;

/**
 * Asks for count invoices from the beginindex-th, counted from 1.
 */
public class Tblinvoicerequestdto implements IRequestDTO, Serializable {
	private static final long serialVersionUID = 5199298054987578046L;
	private int beginindex;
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
