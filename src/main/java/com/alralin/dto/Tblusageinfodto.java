/*
 * Holds one usage and allowance record as 43 text fields. Jackson fills them from JSON through the
 * public setters and writes them back through the getters. No value is parsed, checked or derived
 * from another here: each field keeps the exact string it was given, and it stays null if no
 * setter ran for it. equals and hashCode both cover all 43 fields, clone copies every one into a
 * new instance, and toString prints them all. A field added later must be wired into all four of
 * these methods and given an accessor pair, or copies, comparisons and JSON binding will drop it.
 */
package com.alralin.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * ignoreUnknown makes Jackson skip JSON properties that match no setter here, instead of failing
 * with UnrecognizedPropertyException, so extra keys in a payload are discarded. No constructor is
 * declared, so the implicit public no-argument one is what both Jackson and clone use to create
 * instances.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Tblusageinfodto implements Serializable, Cloneable{

	/**
	 * Fixed version id for Java serialization. Keeping it unchanged lets instances serialized
	 * earlier still be read after the class is recompiled; changing it makes reading them fail
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 7967655750785159509L;
	/**
	 * Every field is a plain String holding whatever text was supplied. All 43 take part in clone,
	 * equals, hashCode and toString, so exact text matters: "10" and "10.0" count as different
	 * values.
	 */
	private String							allotteddownload;
	private String							allottedminutes;
	private String							allottedtotal;
	private String							allottedupload;
	private String							cycleallotteddownload;
	private String							cycleallottedtime;
	private String							cycleallottedtotal;
	private String							cycleallottedupload;
	private String							cycledownloadremaining;
	private String							cycledownloadused;
	private String							cycleremainingtime;
	private String							cycletotalremaining;
	private String							cycletotalused;
	private String							cycleuploadremaining;
	private String							cycleuploadused;
	private String							cycleusedtime;
	/**
	 * The account-level used values are stored apart from the plain used values. No setter here
	 * updates one when the other changes.
	 */
	private String							downloadaccountused;
	private String							downloadremaining;
	private String							downloadused;
	private String							remainingtime;
	private String							totalaccountused;
	private String							totalremaining;
	private String							totalused;
	private String							uploadaccountused;
	private String							uploadremaining;
	private String							uploadused;
	private String							usedminutes;
	private String							usedminutesaccountwise;
	/**
	 * Despite its is-prefix this is a String, not a boolean. Its accessors are
	 * getIsParentChildDiff and setIsParentChildDiff, so Jackson reads and writes it under the JSON
	 * name isParentChildDiff.
	 */
	private String							isParentChildDiff;
	/**
	 * Can be set through either setCycletype or setCyclictype, so incoming JSON may name it
	 * cycletype or cyclictype. It is written back out only as cycletype, through getCycletype.
	 */
	private String							cycletype;
	//FAP Limits, Usage fields
	private String							faptype;
	/**
	 * The FAP group has 13 fields, counting faptype above. Like the rest they are independent
	 * strings: nothing here ties the allotted, used, remaining and limit values to one another.
	 */
	private String							fapallottedupload;
	private String							fapuploadused;
	private String							fapuploadremaining;
	private String							fapuploadlimit;
	private String							fapdownloadused;
	private String							fapdownloadremaining;
	private String							fapallotteddownload;
	private String							fapdownloadlimit;
	private String							fapallottedtotal;
	private String							faptotalused;
	private String							faptotalremaining;
	private String							faptotallimit;

	
	
	

	

	/**
	 * Builds the copy with new rather than super.clone(), so the result is always exactly a
	 * Tblusageinfodto and no CloneNotSupportedException is thrown, despite the throws clause.
	 * Strings are immutable, so sharing the references means a later setter call on either object
	 * never affects the other. The method stays protected, so only code in com.alralin.dto or in a
	 * subclass can call it.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException{
		
		// The no-argument constructor leaves every field null. Any field not assigned below would
		// stay null in the copy, and clone().equals(this) would then be false whenever the
		// original holds a value there.
		Tblusageinfodto tblusageinfodto = new Tblusageinfodto();
		// Assignment order has no effect, because each line copies one independent field. The
		// grouping differs from the declaration order but covers the same 43 fields.
		tblusageinfodto.usedminutes = this.usedminutes;
		tblusageinfodto.usedminutesaccountwise = this.usedminutesaccountwise;
		tblusageinfodto.allottedminutes = this.allottedminutes;
		tblusageinfodto.remainingtime = this.remainingtime;
		tblusageinfodto.uploadremaining = this.uploadremaining;
		tblusageinfodto.downloadremaining = this.downloadremaining;
		tblusageinfodto.totalremaining = this.totalremaining;
		
		//Cycle time info
		tblusageinfodto.cycletype = this.cycletype ;
		tblusageinfodto.cycleallottedtime = this.cycleallottedtime;
		tblusageinfodto.cycleusedtime = this.cycleusedtime;
		tblusageinfodto.cycleremainingtime = this.cycleremainingtime;
		
		// None of these volume values is computed from another here; each is copied as stored.
		tblusageinfodto.allottedupload = this.allottedupload;
		tblusageinfodto.allotteddownload = this.allotteddownload;
		tblusageinfodto.allottedtotal = this.allottedtotal;
		tblusageinfodto.uploadused =  this.uploadused;
		tblusageinfodto.downloadused = this.downloadused;
		tblusageinfodto.totalused = this.totalused;
		tblusageinfodto.uploadaccountused = this.uploadaccountused;
		tblusageinfodto.downloadaccountused = this.downloadaccountused;
		tblusageinfodto.totalaccountused = this.totalaccountused;
		
		//isParentChild information
		tblusageinfodto.isParentChildDiff = this.isParentChildDiff;
		
		//Cycle volume info
		tblusageinfodto.cycleallottedupload = this.cycleallottedupload;
		tblusageinfodto.cycleallotteddownload = this.cycleallotteddownload;
		tblusageinfodto.cycleallottedtotal = this.cycleallottedtotal;
		tblusageinfodto.cycletotalused = this.cycletotalused;
		tblusageinfodto.cycletotalremaining = this.cycletotalremaining;
		tblusageinfodto.cycledownloadused = this.cycledownloadused;
		tblusageinfodto.cycledownloadremaining = this.cycledownloadremaining;
		tblusageinfodto.cycleuploadused = this.cycleuploadused;
		tblusageinfodto.cycleuploadremaining = this.cycleuploadremaining;
		
		//FAP usage and limits
		tblusageinfodto.faptype = this.faptype;
		tblusageinfodto.fapallottedupload =  this.fapallottedupload;
		tblusageinfodto.fapuploadused = this.fapuploadused;
		tblusageinfodto.fapuploadremaining = this.fapuploadremaining;
		tblusageinfodto.fapdownloadused = this.fapdownloadused;
		tblusageinfodto.fapdownloadremaining = this.fapdownloadremaining;
		tblusageinfodto.fapallotteddownload = this.fapallotteddownload;
		tblusageinfodto.fapallottedtotal = this.fapallottedtotal;
		tblusageinfodto.faptotalused = this.faptotalused;
		tblusageinfodto.faptotalremaining = this.faptotalremaining;
		tblusageinfodto.fapuploadlimit = this.fapuploadlimit;
		tblusageinfodto.fapdownloadlimit = this.fapdownloadlimit;
		tblusageinfodto.faptotallimit = this.faptotallimit;
		

		// Returned as Object, so callers must cast it back to Tblusageinfodto.
		return tblusageinfodto;
	}

	/**
	 * Compares all 43 fields in alphabetical order and returns false at the first mismatch. It
	 * must cover exactly the fields that hashCode hashes, so that equal objects always produce
	 * equal hash codes.
	 */
	@Override
	public boolean equals(Object obj) {
		// The same reference skips all 43 comparisons.
		if (this == obj) {
			return true;
		}
		// Any instance compared with null is unequal, as the equals contract requires.
		if (obj == null) {
			return false;
		}
		// Using getClass rather than instanceof means a subclass instance never equals a plain
		// Tblusageinfodto. This keeps the comparison symmetric whichever side it is called on.
		if (getClass() != obj.getClass()) {
			return false;
		}
		// The cast cannot fail, because the class check above has already matched.
		Tblusageinfodto other = (Tblusageinfodto) obj;
		// The same null-safe pattern repeats for every field. Two nulls count as equal, a null
		// against a value is unequal, and otherwise String.equals compares exact, case-sensitive
		// text. For example, null against "" returns false, while "5" against "5" moves on to the
		// next field.
		if (allotteddownload == null) {
			if (other.allotteddownload != null) {
				return false;
			}
		} else if (!allotteddownload.equals(other.allotteddownload)) {
			return false;
		}
		if (allottedminutes == null) {
			if (other.allottedminutes != null) {
				return false;
			}
		} else if (!allottedminutes.equals(other.allottedminutes)) {
			return false;
		}
		if (allottedtotal == null) {
			if (other.allottedtotal != null) {
				return false;
			}
		} else if (!allottedtotal.equals(other.allottedtotal)) {
			return false;
		}
		if (allottedupload == null) {
			if (other.allottedupload != null) {
				return false;
			}
		} else if (!allottedupload.equals(other.allottedupload)) {
			return false;
		}
		if (cycleallotteddownload == null) {
			if (other.cycleallotteddownload != null) {
				return false;
			}
		} else if (!cycleallotteddownload.equals(other.cycleallotteddownload)) {
			return false;
		}
		if (cycleallottedtime == null) {
			if (other.cycleallottedtime != null) {
				return false;
			}
		} else if (!cycleallottedtime.equals(other.cycleallottedtime)) {
			return false;
		}
		if (cycleallottedtotal == null) {
			if (other.cycleallottedtotal != null) {
				return false;
			}
		} else if (!cycleallottedtotal.equals(other.cycleallottedtotal)) {
			return false;
		}
		if (cycleallottedupload == null) {
			if (other.cycleallottedupload != null) {
				return false;
			}
		} else if (!cycleallottedupload.equals(other.cycleallottedupload)) {
			return false;
		}
		if (cycledownloadremaining == null) {
			if (other.cycledownloadremaining != null) {
				return false;
			}
		} else if (!cycledownloadremaining.equals(other.cycledownloadremaining)) {
			return false;
		}
		if (cycledownloadused == null) {
			if (other.cycledownloadused != null) {
				return false;
			}
		} else if (!cycledownloadused.equals(other.cycledownloadused)) {
			return false;
		}
		if (cycleremainingtime == null) {
			if (other.cycleremainingtime != null) {
				return false;
			}
		} else if (!cycleremainingtime.equals(other.cycleremainingtime)) {
			return false;
		}
		if (cycletotalremaining == null) {
			if (other.cycletotalremaining != null) {
				return false;
			}
		} else if (!cycletotalremaining.equals(other.cycletotalremaining)) {
			return false;
		}
		if (cycletotalused == null) {
			if (other.cycletotalused != null) {
				return false;
			}
		} else if (!cycletotalused.equals(other.cycletotalused)) {
			return false;
		}
		if (cycleuploadremaining == null) {
			if (other.cycleuploadremaining != null) {
				return false;
			}
		} else if (!cycleuploadremaining.equals(other.cycleuploadremaining)) {
			return false;
		}
		if (cycleuploadused == null) {
			if (other.cycleuploadused != null) {
				return false;
			}
		} else if (!cycleuploadused.equals(other.cycleuploadused)) {
			return false;
		}
		if (cycleusedtime == null) {
			if (other.cycleusedtime != null) {
				return false;
			}
		} else if (!cycleusedtime.equals(other.cycleusedtime)) {
			return false;
		}
		if (cycletype == null) {
			if (other.cycletype != null) {
				return false;
			}
		} else if (!cycletype.equals(other.cycletype)) {
			return false;
		}
		if (downloadaccountused == null) {
			if (other.downloadaccountused != null) {
				return false;
			}
		} else if (!downloadaccountused.equals(other.downloadaccountused)) {
			return false;
		}
		if (downloadremaining == null) {
			if (other.downloadremaining != null) {
				return false;
			}
		} else if (!downloadremaining.equals(other.downloadremaining)) {
			return false;
		}
		if (downloadused == null) {
			if (other.downloadused != null) {
				return false;
			}
		} else if (!downloadused.equals(other.downloadused)) {
			return false;
		}
		if (fapallotteddownload == null) {
			if (other.fapallotteddownload != null) {
				return false;
			}
		} else if (!fapallotteddownload.equals(other.fapallotteddownload)) {
			return false;
		}
		if (fapallottedtotal == null) {
			if (other.fapallottedtotal != null) {
				return false;
			}
		} else if (!fapallottedtotal.equals(other.fapallottedtotal)) {
			return false;
		}
		if (fapallottedupload == null) {
			if (other.fapallottedupload != null) {
				return false;
			}
		} else if (!fapallottedupload.equals(other.fapallottedupload)) {
			return false;
		}
		if (fapdownloadlimit == null) {
			if (other.fapdownloadlimit != null) {
				return false;
			}
		} else if (!fapdownloadlimit.equals(other.fapdownloadlimit)) {
			return false;
		}
		if (fapdownloadremaining == null) {
			if (other.fapdownloadremaining != null) {
				return false;
			}
		} else if (!fapdownloadremaining.equals(other.fapdownloadremaining)) {
			return false;
		}
		if (fapdownloadused == null) {
			if (other.fapdownloadused != null) {
				return false;
			}
		} else if (!fapdownloadused.equals(other.fapdownloadused)) {
			return false;
		}
		if (faptotallimit == null) {
			if (other.faptotallimit != null) {
				return false;
			}
		} else if (!faptotallimit.equals(other.faptotallimit)) {
			return false;
		}
		if (faptotalremaining == null) {
			if (other.faptotalremaining != null) {
				return false;
			}
		} else if (!faptotalremaining.equals(other.faptotalremaining)) {
			return false;
		}
		if (faptotalused == null) {
			if (other.faptotalused != null) {
				return false;
			}
		} else if (!faptotalused.equals(other.faptotalused)) {
			return false;
		}
		if (faptype == null) {
			if (other.faptype != null) {
				return false;
			}
		} else if (!faptype.equals(other.faptype)) {
			return false;
		}
		if (fapuploadlimit == null) {
			if (other.fapuploadlimit != null) {
				return false;
			}
		} else if (!fapuploadlimit.equals(other.fapuploadlimit)) {
			return false;
		}
		if (fapuploadremaining == null) {
			if (other.fapuploadremaining != null) {
				return false;
			}
		} else if (!fapuploadremaining.equals(other.fapuploadremaining)) {
			return false;
		}
		if (fapuploadused == null) {
			if (other.fapuploadused != null) {
				return false;
			}
		} else if (!fapuploadused.equals(other.fapuploadused)) {
			return false;
		}
		if (isParentChildDiff == null) {
			if (other.isParentChildDiff != null) {
				return false;
			}
		} else if (!isParentChildDiff.equals(other.isParentChildDiff)) {
			return false;
		}
		if (remainingtime == null) {
			if (other.remainingtime != null) {
				return false;
			}
		} else if (!remainingtime.equals(other.remainingtime)) {
			return false;
		}
		if (totalaccountused == null) {
			if (other.totalaccountused != null) {
				return false;
			}
		} else if (!totalaccountused.equals(other.totalaccountused)) {
			return false;
		}
		if (totalremaining == null) {
			if (other.totalremaining != null) {
				return false;
			}
		} else if (!totalremaining.equals(other.totalremaining)) {
			return false;
		}
		if (totalused == null) {
			if (other.totalused != null) {
				return false;
			}
		} else if (!totalused.equals(other.totalused)) {
			return false;
		}
		if (uploadaccountused == null) {
			if (other.uploadaccountused != null) {
				return false;
			}
		} else if (!uploadaccountused.equals(other.uploadaccountused)) {
			return false;
		}
		if (uploadremaining == null) {
			if (other.uploadremaining != null) {
				return false;
			}
		} else if (!uploadremaining.equals(other.uploadremaining)) {
			return false;
		}
		if (uploadused == null) {
			if (other.uploadused != null) {
				return false;
			}
		} else if (!uploadused.equals(other.uploadused)) {
			return false;
		}
		if (usedminutes == null) {
			if (other.usedminutes != null) {
				return false;
			}
		} else if (!usedminutes.equals(other.usedminutes)) {
			return false;
		}
		if (usedminutesaccountwise == null) {
			if (other.usedminutesaccountwise != null) {
				return false;
			}
		} else if (!usedminutesaccountwise.equals(other.usedminutesaccountwise)) {
			return false;
		}
		// Reached only when all 43 fields matched.
		return true;
	}

	/**
	 * Getters return the stored reference as it is, possibly null. Jackson serializes each one
	 * under the getter name with the get prefix removed and the first letter lower-cased; for
	 * example, getAllotteddownload writes allotteddownload.
	 */
	public String getAllotteddownload() {
		return allotteddownload;
	}

	public String getAllottedminutes() {
		return allottedminutes;
	}

	public String getAllottedtotal() {
		return allottedtotal;
	}

	public String getAllottedupload() {
		return allottedupload;
	}

	public String getCycleallotteddownload() {
		return cycleallotteddownload;
	}

	public String getCycleallottedtime() {
		return cycleallottedtime;
	}

	public String getCycleallottedtotal() {
		return cycleallottedtotal;
	}

	public String getCycleallottedupload() {
		return cycleallottedupload;
	}

	public String getCycledownloadremaining() {
		return cycledownloadremaining;
	}

	public String getCycledownloadused() {
		return cycledownloadused;
	}

	public String getCycleremainingtime() {
		return cycleremainingtime;
	}

	public String getCycletotalremaining() {
		return cycletotalremaining;
	}

	public String getCycletotalused() {
		return cycletotalused;
	}

	public String getCycleuploadremaining() {
		return cycleuploadremaining;
	}

	public String getCycleuploadused() {
		return cycleuploadused;
	}

	public String getCycleusedtime() {
		return cycleusedtime;
	}
	
	/**
	 * The only getter for this field, so serialization always emits cycletype, even when the value
	 * arrived as cyclictype.
	 */
	public String getCycletype() {
		return cycletype;
	}

	/**
	 * One of two setters writing the same field; setCyclictype below is the other.
	 */
	public void setCycletype(String cycletype) {
		this.cycletype = cycletype;
	}

	public String getDownloadaccountused() {
		return downloadaccountused;
	}

	public String getDownloadremaining() {
		return downloadremaining;
	}

	public String getDownloadused() {
		return downloadused;
	}

	public String getFapallotteddownload() {
		return fapallotteddownload;
	}

	public String getFapallottedtotal() {
		return fapallottedtotal;
	}

	public String getFapallottedupload() {
		return fapallottedupload;
	}

	public String getFapdownloadlimit() {
		return fapdownloadlimit;
	}

	public String getFapdownloadremaining() {
		return fapdownloadremaining;
	}

	public String getFapdownloadused() {
		return fapdownloadused;
	}

	public String getFaptotallimit() {
		return faptotallimit;
	}
	
	public String getFaptotalremaining() {
		return faptotalremaining;
	}

	public String getFaptotalused() {
		return faptotalused;
	}

	public String getFaptype() {
		return faptype;
	}

	public String getFapuploadlimit() {
		return fapuploadlimit;
	}

	public String getFapuploadremaining() {
		return fapuploadremaining;
	}

	public String getFapuploadused() {
		return fapuploadused;
	}

	public String getIsParentChildDiff() {
		return isParentChildDiff;
	}

	public String getRemainingtime() {
		return remainingtime;
	}

	public String getTotalaccountused() {
		return totalaccountused;
	}

	public String getTotalremaining() {
		return totalremaining;
	}

	public String getTotalused() {
		return totalused;
	}

	public String getUploadaccountused() {
		return uploadaccountused;
	}

	public String getUploadremaining() {
		return uploadremaining;
	}

	public String getUploadused() {
		return uploadused;
	}

	public String getUsedminutes() {
		return usedminutes;
	}

	public String getUsedminutesaccountwise() {
		return usedminutesaccountwise;
	}

	/**
	 * Combines the same 43 fields as equals using the usual multiply-by-31 scheme. The line order
	 * fixes the resulting number: reordering lines changes every hash but stays consistent with
	 * equals.
	 */
	@Override
	public int hashCode() {
		// Each step computes result = 31 * result + fieldHash and lets int overflow wrap silently.
		// Only consistency with equals matters, so the wrap is harmless.
		final int prime = 31;
		// Starting at 1 means an all-null instance hashes to 31 to the 43rd power wrapped to int.
		// That value is odd, so it is never 0.
		int result = 1;
		// A null field contributes 0. Trace: with allotteddownload = "5" (hash 53) the result
		// becomes 31 * 1 + 53 = 84, and a null allottedminutes next makes it 31 * 84 + 0 = 2604.
		result = prime * result + ((allotteddownload == null) ? 0 : allotteddownload.hashCode());
		result = prime * result + ((allottedminutes == null) ? 0 : allottedminutes.hashCode());
		result = prime * result + ((allottedtotal == null) ? 0 : allottedtotal.hashCode());
		result = prime * result + ((allottedupload == null) ? 0 : allottedupload.hashCode());
		result = prime * result + ((cycleallotteddownload == null) ? 0 : cycleallotteddownload.hashCode());
		result = prime * result + ((cycleallottedtime == null) ? 0 : cycleallottedtime.hashCode());
		result = prime * result + ((cycleallottedtotal == null) ? 0 : cycleallottedtotal.hashCode());
		result = prime * result + ((cycleallottedupload == null) ? 0 : cycleallottedupload.hashCode());
		result = prime * result + ((cycledownloadremaining == null) ? 0 : cycledownloadremaining.hashCode());
		result = prime * result + ((cycledownloadused == null) ? 0 : cycledownloadused.hashCode());
		result = prime * result + ((cycleremainingtime == null) ? 0 : cycleremainingtime.hashCode());
		result = prime * result + ((cycletotalremaining == null) ? 0 : cycletotalremaining.hashCode());
		result = prime * result + ((cycletotalused == null) ? 0 : cycletotalused.hashCode());
		result = prime * result + ((cycleuploadremaining == null) ? 0 : cycleuploadremaining.hashCode());
		result = prime * result + ((cycleuploadused == null) ? 0 : cycleuploadused.hashCode());
		result = prime * result + ((cycleusedtime == null) ? 0 : cycleusedtime.hashCode());
		result = prime * result + ((cycletype == null) ? 0 : cycletype.hashCode());
		result = prime * result + ((downloadaccountused == null) ? 0 : downloadaccountused.hashCode());
		result = prime * result + ((downloadremaining == null) ? 0 : downloadremaining.hashCode());
		result = prime * result + ((downloadused == null) ? 0 : downloadused.hashCode());
		result = prime * result + ((fapallotteddownload == null) ? 0 : fapallotteddownload.hashCode());
		result = prime * result + ((fapallottedtotal == null) ? 0 : fapallottedtotal.hashCode());
		result = prime * result + ((fapallottedupload == null) ? 0 : fapallottedupload.hashCode());
		result = prime * result + ((fapdownloadlimit == null) ? 0 : fapdownloadlimit.hashCode());
		result = prime * result + ((fapdownloadremaining == null) ? 0 : fapdownloadremaining.hashCode());
		result = prime * result + ((fapdownloadused == null) ? 0 : fapdownloadused.hashCode());
		result = prime * result + ((faptotallimit == null) ? 0 : faptotallimit.hashCode());
		result = prime * result + ((faptotalremaining == null) ? 0 : faptotalremaining.hashCode());
		result = prime * result + ((faptotalused == null) ? 0 : faptotalused.hashCode());
		result = prime * result + ((faptype == null) ? 0 : faptype.hashCode());
		result = prime * result + ((fapuploadlimit == null) ? 0 : fapuploadlimit.hashCode());
		result = prime * result + ((fapuploadremaining == null) ? 0 : fapuploadremaining.hashCode());
		result = prime * result + ((fapuploadused == null) ? 0 : fapuploadused.hashCode());
		result = prime * result + ((isParentChildDiff == null) ? 0 : isParentChildDiff.hashCode());
		result = prime * result + ((remainingtime == null) ? 0 : remainingtime.hashCode());
		result = prime * result + ((totalaccountused == null) ? 0 : totalaccountused.hashCode());
		result = prime * result + ((totalremaining == null) ? 0 : totalremaining.hashCode());
		result = prime * result + ((totalused == null) ? 0 : totalused.hashCode());
		result = prime * result + ((uploadaccountused == null) ? 0 : uploadaccountused.hashCode());
		result = prime * result + ((uploadremaining == null) ? 0 : uploadremaining.hashCode());
		result = prime * result + ((uploadused == null) ? 0 : uploadused.hashCode());
		result = prime * result + ((usedminutes == null) ? 0 : usedminutes.hashCode());
		result = prime * result + ((usedminutesaccountwise == null) ? 0 : usedminutesaccountwise.hashCode());
		// The hash depends on mutable fields. If any field is changed through a setter while the
		// object sits in a HashSet or is a HashMap key, it stays filed under its old hash and
		// lookups no longer find it.
		return result;
	}

	/**
	 * Setters store the argument unchanged, including null or an empty string, with no trimming,
	 * parsing or validation. Whatever Jackson or a caller passes is exactly what equals, hashCode
	 * and toString later see.
	 */
	public void setAllotteddownload(String allotteddownload) {
		this.allotteddownload = allotteddownload;
	}

	/**
	 * Jackson binds by method name, so JSON "allottedminutes" fills this field.
	 */
	public void setAllottedminutes(String allottedminutes) {
		this.allottedminutes = allottedminutes;
	}

	public void setAllottedtotal(String allottedtotal) {
		this.allottedtotal = allottedtotal;
	}

	public void setAllottedupload(String allottedupload) {
		this.allottedupload = allottedupload;
	}

	public void setCycleallotteddownload(String cycleallotteddownload) {
		this.cycleallotteddownload = cycleallotteddownload;
	}

	public void setCycleallottedtime(String cycleallottedtime) {
		this.cycleallottedtime = cycleallottedtime;
	}

	public void setCycleallottedtotal(String cycleallottedtotal) {
		this.cycleallottedtotal = cycleallottedtotal;
	}

	public void setCycleallottedupload(String cycleallottedupload) {
		this.cycleallottedupload = cycleallottedupload;
	}

	public void setCycledownloadremaining(String cycledownloadremaining) {
		this.cycledownloadremaining = cycledownloadremaining;
	}

	public void setCycledownloadused(String cycledownloadused) {
		this.cycledownloadused = cycledownloadused;
	}

	public void setCycleremainingtime(String cycleremainingtime) {
		this.cycleremainingtime = cycleremainingtime;
	}

	public void setCycletotalremaining(String cycletotalremaining) {
		this.cycletotalremaining = cycletotalremaining;
	}

	public void setCycletotalused(String cycletotalused) {
		this.cycletotalused = cycletotalused;
	}

	public void setCycleuploadremaining(String cycleuploadremaining) {
		this.cycleuploadremaining = cycleuploadremaining;
	}

	public void setCycleuploadused(String cycleuploadused) {
		this.cycleuploadused = cycleuploadused;
	}

	public void setCycleusedtime(String cycleusedtime) {
		this.cycleusedtime = cycleusedtime;
	}
	
	/**
	 * Writes the same cycletype field as setCycletype, giving Jackson a second accepted JSON name,
	 * cyclictype. When a payload carries both keys, whichever Jackson reads last is kept.
	 */
	public void setCyclictype(String cycletype) {
		this.cycletype = cycletype;
	}

	public void setDownloadaccountused(String downloadaccountused) {
		this.downloadaccountused = downloadaccountused;
	}

	public void setDownloadremaining(String downloadremaining) {
		this.downloadremaining = downloadremaining;
	}

	public void setDownloadused(String downloadused) {
		this.downloadused = downloadused;
	}

	public void setFapallotteddownload(String fapallotteddownload) {
		this.fapallotteddownload = fapallotteddownload;
	}

	public void setFapallottedtotal(String fapallottedtotal) {
		this.fapallottedtotal = fapallottedtotal;
	}

	public void setFapallottedupload(String fapallottedupload) {
		this.fapallottedupload = fapallottedupload;
	}

	public void setFapdownloadlimit(String fapdownloadlimit) {
		this.fapdownloadlimit = fapdownloadlimit;
	}

	public void setFapdownloadremaining(String fapdownloadremaining) {
		this.fapdownloadremaining = fapdownloadremaining;
	}

	public void setFapdownloadused(String fapdownloadused) {
		this.fapdownloadused = fapdownloadused;
	}

	public void setFaptotallimit(String faptotallimit) {
		this.faptotallimit = faptotallimit;
	}
	
	public void setFaptotalremaining(String faptotalremaining) {
		this.faptotalremaining = faptotalremaining;
	}

	public void setFaptotalused(String faptotalused) {
		this.faptotalused = faptotalused;
	}

	public void setFaptype(String faptype) {
		this.faptype = faptype;
	}

	public void setFapuploadlimit(String fapuploadlimit) {
		this.fapuploadlimit = fapuploadlimit;
	}

	public void setFapuploadremaining(String fapuploadremaining) {
		this.fapuploadremaining = fapuploadremaining;
	}

	public void setFapuploadused(String fapuploadused) {
		this.fapuploadused = fapuploadused;
	}

	/**
	 * The set prefix sits in front of IsParentChildDiff, so Jackson derives the same JSON name,
	 * isParentChildDiff, as the matching getter, and both directions agree.
	 */
	public void setIsParentChildDiff(String isParentChildDiff) {
		this.isParentChildDiff = isParentChildDiff;
	}

	public void setRemainingtime(String remainingtime) {
		this.remainingtime = remainingtime;
	}

	public void setTotalaccountused(String totalaccountused) {
		this.totalaccountused = totalaccountused;
	}

	public void setTotalremaining(String totalremaining) {
		this.totalremaining = totalremaining;
	}

	public void setTotalused(String totalused) {
		this.totalused = totalused;
	}

	public void setUploadaccountused(String uploadaccountused) {
		this.uploadaccountused = uploadaccountused;
	}

	public void setUploadremaining(String uploadremaining) {
		this.uploadremaining = uploadremaining;
	}

	public void setUploadused(String uploadused) {
		this.uploadused = uploadused;
	}

	public void setUsedminutes(String usedminutes) {
		this.usedminutes = usedminutes;
	}

	public void setUsedminutesaccountwise(String usedminutesaccountwise) {
		this.usedminutesaccountwise = usedminutesaccountwise;
	}

	/**
	 * Prints all 43 fields in the same groups that clone copies. Null values appear as the text
	 * null through string concatenation.
	 */
	@Override
	public String toString() {
		// The cycletype field is labelled cyclictype here, so log output names it differently from
		// the JSON written by getCycletype.
		return "Tblusageinfodto [usedminutes=" + usedminutes + ", usedminutesaccountwise=" + usedminutesaccountwise
				+ ", allottedminutes=" + allottedminutes + ", remainingtime=" + remainingtime + ", uploadremaining="
				+ uploadremaining + ", downloadremaining=" + downloadremaining + ", totalremaining=" + totalremaining
				+ ", cyclictype=" + cycletype + ", cycleallottedtime=" + cycleallottedtime + ", cycleusedtime="
				+ cycleusedtime + ", cycleremainingtime=" + cycleremainingtime + ", allottedupload=" + allottedupload
				+ ", allotteddownload=" + allotteddownload + ", allottedtotal=" + allottedtotal + ", uploadused="
				+ uploadused + ", downloadused=" + downloadused + ", totalused=" + totalused + ", uploadaccountused="
				+ uploadaccountused + ", downloadaccountused=" + downloadaccountused + ", totalaccountused="
				+ totalaccountused + ", isParentChildDiff=" + isParentChildDiff + ", cycleallottedupload="
				+ cycleallottedupload + ", cycleallotteddownload=" + cycleallotteddownload + ", cycleallottedtotal="
				+ cycleallottedtotal + ", cycletotalused=" + cycletotalused + ", cycletotalremaining="
				+ cycletotalremaining + ", cycledownloadused=" + cycledownloadused + ", cycledownloadremaining="
				+ cycledownloadremaining + ", cycleuploadused=" + cycleuploadused + ", cycleuploadremaining="
				+ cycleuploadremaining + ", faptype=" + faptype + ", fapallottedupload=" + fapallottedupload
				+ ", fapuploadused=" + fapuploadused + ", fapuploadremaining=" + fapuploadremaining
				+ ", fapuploadlimit=" + fapuploadlimit + ", fapdownloadused=" + fapdownloadused
				+ ", fapdownloadremaining=" + fapdownloadremaining + ", fapallotteddownload=" + fapallotteddownload
				+ ", fapdownloadlimit=" + fapdownloadlimit + ", fapallottedtotal=" + fapallottedtotal
				+ ", faptotalused=" + faptotalused + ", faptotalremaining=" + faptotalremaining + ", faptotallimit="
				+ faptotallimit + "]";
	}

	
}
