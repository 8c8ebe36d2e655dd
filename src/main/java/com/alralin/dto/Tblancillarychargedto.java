/*
 * Holds one named charge that the charges adapter shows as one row. amount is a double, so its
 * text form prints as, for example, 150.0.
 */
package com.alralin.dto;

import java.io.Serializable;

/**
 * One ancillary charge of an invoice.
 */
public class Tblancillarychargedto implements Serializable, Cloneable {
	private static final long serialVersionUID = 8523343600842133963L;
	private String name;
	private double amount;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		return "Tblancillarychargedto [" + "name=" + name + ", " + "amount=" + amount + "]";
	}
}
