/*
 * Feeds an ExpandableListView one group row per ancillary charge, in list order, each filled with
 * a name and an amount text view. Groups never have children, so the list never asks for child
 * views or child ids, and nothing expands. The adapter keeps the caller's list and reads it on
 * every call, so changes to that list show on the next redraw.
 */
package com.alralin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alralin.dto.Tblancillarychargedto;

import java.util.List;

/**
 * AncillaryActivityBaseAdapter shows the ancillary charges of an invoice in an expandable listview,
 * one group per charge with its name and amount and no children.
 * The group indicator is always hidden
 */
public class AncillaryActivityBaseAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Kept by reference, not copied. getGroupCount calls size() on it, so it must not be null.
	 */
	private List<Tblancillarychargedto> charges;

	public AncillaryActivityBaseAdapter(Context context, List<Tblancillarychargedto> charges) {
		this.context = context;
		this.charges = charges;
	}

	@Override
	public int getGroupCount() {
		return charges.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return charges.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Expects its parent to be an ExpandableListView, because it casts the parent to hide the
	 * group indicator; any other parent throws ClassCastException.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled row keeps its inflated layout, so only a missing row is inflated.
		// attachToRoot is false because the list adds the row itself.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_tax_header_empty, parent, false);
		}

		((ExpandableListView) parent).setGroupIndicator(null);

		// The amount is joined to empty text, so it prints in the double's own form: 150 shows as
		// 150.0, with no rounding or currency applied.
		Tblancillarychargedto charge = (Tblancillarychargedto) getGroup(groupPosition);
		((TextView) convertView.findViewById(R.id.txtname)).setText(charge.getName());
		((TextView) convertView.findViewById(R.id.txtamount)).setText(charge.getAmount() + "");
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
