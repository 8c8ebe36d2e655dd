/*
 * Adds nothing to the paging fields; only the type tells this request apart.
 */
package com.alralin.dto;

/**
 * Asks for a page of renewals.
 */
public class Tblrenewalhistoryrequestdto extends Tblpagerequestdto {
	private static final long serialVersionUID = 3772651396600103710L;
}
