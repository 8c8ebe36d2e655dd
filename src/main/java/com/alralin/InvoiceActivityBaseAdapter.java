/*
 * Shows a list of invoices as an expandable list in which each group row shows only the invoice
 * number and each group has exactly one child row with the invoice's details. The child row shows
 * the date, the basic amount and the grand total. It also holds two nested expandable lists, one
 * for package tax details and one for ancillary charges, each with its own adapter. Every row
 * reads its invoice from getGroup, which indexes the list passed to the constructor. The nested
 * lists' expand indicators can only be placed after layout, so each list gets a one-shot global
 * layout listener.
 */
package com.alralin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralin.dto.Tblinvoicedto;
import com.alralin.utility.AlralinUtilities;

import java.util.List;

public class InvoiceActivityBaseAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Kept as the list object the constructor received, so group count and rows follow whatever
	 * that list holds when the view asks.
	 */
	private List<Tblinvoicedto> tblinvoicedtos;

	public InvoiceActivityBaseAdapter(Context context,
			List<Tblinvoicedto> tblinvoicedtos) {
		this.context = context;
		this.tblinvoicedtos = tblinvoicedtos;
	}

	public Object getChild(int groupPosition, int childPosition) {
		// Child data is never looked up here; getChildView reads the group's invoice instead.
		return null;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@SuppressLint("NewApi")
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// A recycled row is reused as is. Inflating against parent with attachToRoot false applies
		// the parent's layout params without adding the view, which the list does itself.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.activity_invoice_data,
					parent, false);
		}

		TextView txtdate = (TextView) convertView.findViewById(R.id.txtdate);
		TextView txtpackageprice = (TextView) convertView
				.findViewById(R.id.txtpackageprice);
		TextView txttotalamount = (TextView) convertView
				.findViewById(R.id.txttotalamount);

		ExpandableListView listtax = (ExpandableListView) convertView
				.findViewById(R.id.listtax);
		ExpandableListView listancillary = (ExpandableListView) convertView
				.findViewById(R.id.listancillary);

		RelativeLayout rltax = (RelativeLayout) convertView
				.findViewById(R.id.rltax);
		RelativeLayout rlAncillary = (RelativeLayout) convertView
				.findViewById(R.id.rlancillary);

		// The single child shows the same invoice as its group row.
		Tblinvoicedto tblinvoicedto = (Tblinvoicedto) getGroup(groupPosition);
		if (tblinvoicedto != null) {

			// Appending "" turns the value into a String, so the text overload of setText is the
			// one called.
			txtpackageprice.setText(tblinvoicedto.getBasicInvoiceAmount() + "");
			txttotalamount.setText(tblinvoicedto.getGrandTotal() + "");

			// Parses the stored "dd/MM/yyyy HH:mm:ss" value and formats it back as "dd/MM/yyyy",
			// which drops the time part.
			txtdate.setText(AlralinUtilities.dateToString(
					AlralinUtilities.stringToDate(
							tblinvoicedto.getInvoiceDate(),
							"dd/MM/yyyy HH:mm:ss"), "dd/MM/yyyy"));

			// The tax section is shown only for a non-null, non-empty list. Both branches set
			// visibility because rows are recycled: a row that showed taxes for one invoice would
			// otherwise keep them for the next.
			if (tblinvoicedto.getPackageAmountTaxDetails() != null
					&& tblinvoicedto.getPackageAmountTaxDetails().size() != 0) {

				listtax.setVisibility(ExpandableListView.VISIBLE);
				rltax.setVisibility(RelativeLayout.VISIBLE);

				TaxActivityBaseAdapter taxActivityBaseAdapter =

						new TaxActivityBaseAdapter(
								this.context,
								tblinvoicedto.getPackageAmountTaxDetails());

				// A fresh adapter is created on every bind, so the nested list always reflects the
				// current invoice.
				listtax.setAdapter(taxActivityBaseAdapter);

				// getRight and getWidth are 0 until the list has been laid out, so the indicator
				// bounds are set from a layout callback.
				ViewTreeObserver vto = listtax.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					public void onGlobalLayout() {
						// Removing the listener first makes it run once per bind.
						// removeOnGlobalLayoutListener needs API 16, which is why the method
						// carries the NewApi suppression.
						listtax.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						// setIndicatorBoundsRelative exists only from API 18; older devices use
						// the absolute variant with the same values.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {

							// Left bound is the right edge minus getStart dips in pixels, and
							// right bound is the width minus getEnd dips. For example, with a 400
							// px list at x 0, density 2, start 40 and end 10, the bounds are 320
							// and 380.
							listtax.setIndicatorBounds(
									listtax.getRight()
											- AlralinUtilities
													.getPixelFromDips(
															InvoiceActivityBaseAdapter.this.context
																	.getResources(),
															AlralinUtilities
																	.getStart()),
									listtax.getWidth()
											- AlralinUtilities
													.getPixelFromDips(
															InvoiceActivityBaseAdapter.this.context
																	.getResources(),
															AlralinUtilities
																	.getEnd()));

						} else {

							listtax.setIndicatorBoundsRelative(
									listtax.getRight()
											- AlralinUtilities
													.getPixelFromDips(
															InvoiceActivityBaseAdapter.this.context
																	.getResources(),
															AlralinUtilities
																	.getStart()),
									listtax.getWidth()
											- AlralinUtilities
													.getPixelFromDips(
															InvoiceActivityBaseAdapter.this.context
																	.getResources(),
															AlralinUtilities
																	.getEnd()));

						}

					}
				});

			} else {

				// INVISIBLE keeps the hidden section's space in the row, so rows with and without
				// taxes keep the same layout.
				rltax.setVisibility(RelativeLayout.INVISIBLE);
				listtax.setVisibility(ExpandableListView.INVISIBLE);

			}

			// Ancillary charges follow the same show, bind, then place-indicator pattern as the
			// taxes above.
			if (tblinvoicedto.getAncillaryChargeDetailsList() != null
					&& tblinvoicedto.getAncillaryChargeDetailsList().size() != 0) {

				listancillary.setVisibility(ExpandableListView.VISIBLE);
				rlAncillary.setVisibility(RelativeLayout.VISIBLE);

				AncillaryActivityBaseAdapter ancillaryActivityBaseAdapter =

						new AncillaryActivityBaseAdapter(
								this.context,
								tblinvoicedto.getAncillaryChargeDetailsList());

				listancillary.setAdapter(ancillaryActivityBaseAdapter);

				// The same layout deferral applies here, because the ancillary list also has no
				// size until it is laid out.
				ViewTreeObserver vto = listancillary.getViewTreeObserver();
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					public void onGlobalLayout() {
						listancillary.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {

							listancillary
									.setIndicatorBounds(
											listancillary.getRight()
													- AlralinUtilities
															.getPixelFromDips(
																	InvoiceActivityBaseAdapter.this.context
																			.getResources(),
																	AlralinUtilities
																			.getStart()),
											listancillary.getWidth()
													- AlralinUtilities
															.getPixelFromDips(
																	InvoiceActivityBaseAdapter.this.context
																			.getResources(),
																	AlralinUtilities
																			.getEnd()));

						} else {

							listancillary
									.setIndicatorBoundsRelative(
											listancillary.getRight()
													- AlralinUtilities
															.getPixelFromDips(
																	InvoiceActivityBaseAdapter.this.context
																			.getResources(),
																	AlralinUtilities
																			.getStart()),
											listancillary.getWidth()
													- AlralinUtilities
															.getPixelFromDips(
																	InvoiceActivityBaseAdapter.this.context
																			.getResources(),
																	AlralinUtilities
																			.getEnd()));

						}

					}
				});

			} else {

				// Hidden with INVISIBLE as well, so the space stays reserved.
				rlAncillary.setVisibility(RelativeLayout.INVISIBLE);
				listancillary.setVisibility(ExpandableListView.INVISIBLE);

			}

		}
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		// Every invoice always has exactly one detail row.
		return 1;
	}

	public Object getGroup(int groupPosition) {
		// A position outside the list throws IndexOutOfBoundsException rather than returning null.
		return this.tblinvoicedtos.get(groupPosition);
	}

	public int getGroupCount() {
		return this.tblinvoicedtos.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(
					R.layout.activity_invoice_header, parent, false);
		}

		TextView txtname = (TextView) convertView.findViewById(R.id.txtname);

		Tblinvoicedto tblinvoicedto = (Tblinvoicedto) getGroup(groupPosition);
		if (tblinvoicedto != null) {

			// The group header shows only the invoice number; all other fields appear in the
			// child.
			txtname.setText(tblinvoicedto.getInvoiceNo());

		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
