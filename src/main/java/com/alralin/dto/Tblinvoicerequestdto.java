/*
 * Adds nothing to the paging fields; only the type tells this request apart.
 */
package com.alralin.dto;

/**
 * Asks for a page of invoices.
 */
public class Tblinvoicerequestdto extends Tblpagerequestdto {
	private static final long serialVersionUID = 5199298054987578046L;
}
