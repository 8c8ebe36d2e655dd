/*
 * Describes one tax line: the service type it applies to, a name, a percentage, an amount, and a
 * nested list of further taxes of the same type levied on this one. equals, hashCode and toString
 * all descend into that nested list, so they recurse through every level of taxes on taxes. clone
 * copies the top-level list into a new ArrayList but keeps the same nested objects.
 */
package com.alralin.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Tbltaxdto implements Serializable,Cloneable{
	private static final long serialVersionUID = -2394265432910296359L;
	private String applicableOnServiceType;
	private double taxAmount;
	private String taxName;
	private double taxPercentage;
	/**
	 * Lists the taxes charged on this tax. Each entry can carry its own taxOnTax list, forming a
	 * tree. A null list and an empty list are not equal to each other.
	 */
	private List<Tbltaxdto> taxOnTax;
		
	/**
	 * @return the applicableOnServiceType
	 */
	public String getApplicableOnServiceType() {
	    return applicableOnServiceType;
	}
	/**
	 * @param applicableOnServiceType the applicableOnServiceType to set
	 */
	public void setApplicableOnServiceType(String applicableOnServiceType) {
	    this.applicableOnServiceType = applicableOnServiceType;
	}
	/**
	 * @return the amount
	 */
	public double getTaxAmount() {
		return taxAmount;
	}
	/**
	 * @param amount the amount to set
	 */
	public void setTaxAmount(double amount) {
		this.taxAmount = amount;
	}
	/**
	 * @return the name
	 */
	public String getTaxName() {
		return taxName;
	}
	/**
	 * @param name the name to set
	 */
	public void setTaxName(String name) {
		this.taxName = name;
	}
	/**
	 * @return the percentage
	 */
	public double getTaxPercentage() {
		return taxPercentage;
	}
	/**
	 * @param percentage the percentage to set
	 */
	public void setTaxPercentage(double percentage) {
		this.taxPercentage = percentage;
	}
	/**
	 * @return the taxOnTax
	 */
	public List<Tbltaxdto> getTaxOnTax() {
	    return taxOnTax;
	}
	/**
	 * @param taxOnTax the taxOnTax to set
	 */
	public void setTaxOnTax(List<Tbltaxdto> taxOnTax) {
	    this.taxOnTax = taxOnTax;
	}
	@Override
	public int hashCode() {
	    final int prime = 31;
	    int result = 1;
	    result = prime
		    * result
		    + ((applicableOnServiceType == null) ? 0
			    : applicableOnServiceType.hashCode());
	    long temp;
	    // Each double is hashed by its bit pattern, with the high and low 32 bits XOR-ed together.
	    // For 1.0 the bits are 0x3FF0000000000000, which folds to 0x3FF00000 = 1072693248.
	    temp = Double.doubleToLongBits(taxAmount);
	    result = prime * result + (int) (temp ^ (temp >>> 32));
	    result = prime * result + ((taxName == null) ? 0 : taxName.hashCode());
	    result = prime * result + ((taxOnTax == null) ? 0 : taxOnTax.hashCode());
	    temp = Double.doubleToLongBits(taxPercentage);
	    result = prime * result + (int) (temp ^ (temp >>> 32));
	    return result;
	}
	@Override
	public boolean equals(Object obj) {
	    if (this == obj)
		return true;
	    if (obj == null)
		return false;
	    if (getClass() != obj.getClass())
		return false;
	    Tbltaxdto other = (Tbltaxdto) obj;
	    if (applicableOnServiceType == null) {
		if (other.applicableOnServiceType != null)
		    return false;
	    } else if (!applicableOnServiceType.equals(other.applicableOnServiceType))
		return false;
	    // Compares bit patterns rather than using ==, so NaN equals NaN and 0.0 does not equal
	    // -0.0. This matches how hashCode treats these values.
	    if (Double.doubleToLongBits(taxAmount) != Double
		    .doubleToLongBits(other.taxAmount))
		return false;
	    if (taxName == null) {
		if (other.taxName != null)
		    return false;
	    } else if (!taxName.equals(other.taxName))
		return false;
	    // List equality calls equals on each nested tax in order, recursing through the whole
	    // tree.
	    if (taxOnTax == null) {
	      	if (other.taxOnTax != null)
	      	    return false;
	      } else if (!taxOnTax.equals(other.taxOnTax))
	      	return false;			    
	    if (Double.doubleToLongBits(taxPercentage) != Double
		    .doubleToLongBits(other.taxPercentage))
		return false;
	    return true;
	}
	@Override
	public String toString() {
	    return "Tbltaxdto [applicableOnServiceType=" + applicableOnServiceType
		    + ", taxAmount=" + taxAmount + ", taxName=" + taxName
		    + ", taxPercentage=" + taxPercentage + ", taxOnTax="+taxOnTax+"]";
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
	    Tbltaxdto clone = new Tbltaxdto();
	    clone.setApplicableOnServiceType(applicableOnServiceType);
	    clone.setTaxAmount(taxAmount);
	    clone.setTaxName(taxName);
	    // Uses a new ArrayList, so adding or removing entries on the copy leaves the original list
	    // untouched. The nested Tbltaxdto objects themselves are still shared.
	    clone.setTaxOnTax(taxOnTax == null ? null : new ArrayList<Tbltaxdto>(taxOnTax));
	    clone.setTaxPercentage(taxPercentage);
	    return clone;
	}	
	
}
