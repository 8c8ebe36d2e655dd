/*
 * Carries one invoice from the gateway to the bill screen: its number, date, base and total
 * amounts, the taxes on the package amount, and the extra charges.
 */
package com.alralin.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One invoice; invoiceDate is given as dd/MM/yyyy HH:mm:ss.
 */
public class Tblinvoicedto implements Serializable, Cloneable {
	private static final long serialVersionUID = 586525519017839920L;
	private String invoiceNo;
	/**
	 * Kept as text. Parse it with AlralinUtilities.stringToDate and the dd/MM/yyyy HH:mm:ss
	 * pattern, which gives null for any other text.
	 */
	private String invoiceDate;
	private double basicInvoiceAmount;
	/**
	 * Taken as given; nothing here recomputes it from the other amounts.
	 */
	private double grandTotal;
	/**
	 * Both lists stay null until set. The charges adapter calls size() on its list, so a null list
	 * must not reach it, and an invoice without charges has its charges section hidden on the
	 * bill.
	 */
	private List<Tbltaxdto> packageAmountTaxDetails;
	private List<Tblancillarychargedto> ancillaryChargeDetailsList;

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public String getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(String invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public double getBasicInvoiceAmount() {
		return basicInvoiceAmount;
	}

	public void setBasicInvoiceAmount(double basicInvoiceAmount) {
		this.basicInvoiceAmount = basicInvoiceAmount;
	}

	public double getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(double grandTotal) {
		this.grandTotal = grandTotal;
	}

	public List<Tbltaxdto> getPackageAmountTaxDetails() {
		return packageAmountTaxDetails;
	}

	public void setPackageAmountTaxDetails(List<Tbltaxdto> packageAmountTaxDetails) {
		this.packageAmountTaxDetails = packageAmountTaxDetails;
	}

	public List<Tblancillarychargedto> getAncillaryChargeDetailsList() {
		return ancillaryChargeDetailsList;
	}

	public void setAncillaryChargeDetailsList(List<Tblancillarychargedto> ancillaryChargeDetailsList) {
		this.ancillaryChargeDetailsList = ancillaryChargeDetailsList;
	}

	@Override
	public String toString() {
		return "Tblinvoicedto [" + "invoiceNo=" + invoiceNo + ", " + "invoiceDate=" + invoiceDate + ", " + "basicInvoiceAmount=" + basicInvoiceAmount + ", " + "grandTotal=" + grandTotal + ", " + "packageAmountTaxDetails=" + packageAmountTaxDetails + ", " + "ancillaryChargeDetailsList=" + ancillaryChargeDetailsList + "]";
	}
}
