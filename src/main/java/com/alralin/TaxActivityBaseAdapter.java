/*
 * Adapts a list of Tbltaxdto for an ExpandableListView, in which each group row shows a tax and
 * each child row holds a nested ExpandableListView driven by another instance of this adapter. The
 * nesting is recursive: a child row's adapter gets a one-element list holding that tax on tax, so
 * it shows it as a group with its own taxes on tax as children.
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
import android.widget.TextView;

import com.alralin.dto.Tbltaxdto;
import com.alralin.utility.AlralinUtilities;

import java.util.List;

/**
 * TaxActivityBaseAdapter class displays the taxes in a expandable listview
 * Each group shows the tax name and its amount including the taxes on tax
 * Each child view shows one of its taxes on tax in a nested expandable listview
 * The group indicator is always hidden
 */
public class TaxActivityBaseAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<Tbltaxdto> tbltaxdtos;

	public TaxActivityBaseAdapter(Context context, List<Tbltaxdto> tbltaxdtos) {
		this.context = context;
		this.tbltaxdtos = tbltaxdtos;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// IDs are simply the positions, which hasStableIds reports as stable.
		return childPosition;
	}

	@SuppressLint("NewApi")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.activity_tax_data, parent, false);
		}

		Tbltaxdto tbltaxdto = (Tbltaxdto) getGroup(groupPosition);

		if ( tbltaxdto != null && tbltaxdto.getTaxOnTax() != null && tbltaxdto.getTaxOnTax().size() != 0)
		{
			final ExpandableListView listtaxview = (ExpandableListView) convertView.findViewById(R.id.listtaxview);
			// subList(childPosition, childPosition + 1) is a one-element view of the parent's
			// list, so the nested adapter renders just this child as its single group.
			TaxActivityBaseAdapter taxActivityBaseAdapter = new TaxActivityBaseAdapter(context, tbltaxdto.getTaxOnTax().subList(childPosition, childPosition + 1));
			listtaxview.setAdapter(taxActivityBaseAdapter);

			ViewTreeObserver vto = listtaxview.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Removed on the first callback, so the indicator bounds are set once, after
					// layout has given the list its real width; before layout, getRight and
					// getWidth are zero.
					listtaxview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					// setIndicatorBoundsRelative exists only from API 18, so older devices use
					// setIndicatorBounds.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
						listtaxview.setIndicatorBounds(listtaxview.getRight() - AlralinUtilities.getPixelFromDips(context.getResources(), AlralinUtilities.getStart()),listtaxview.getWidth() - AlralinUtilities.getPixelFromDips(context.getResources(), AlralinUtilities.getEnd()));
					} else {
						listtaxview.setIndicatorBoundsRelative(listtaxview.getRight() - AlralinUtilities.getPixelFromDips(context.getResources(), AlralinUtilities.getStart()), listtaxview.getWidth() - AlralinUtilities.getPixelFromDips(context.getResources(), AlralinUtilities.getEnd()));
					}
				}
			});
		}

		return convertView;
	}


	@Override
	public int getChildrenCount(int groupPosition) {
		Tbltaxdto tbltaxdto = (Tbltaxdto) getGroup(groupPosition);
		// Zero when the tax or its tax-on-tax list is null, so a plain tax has no child rows.
		return tbltaxdto!= null && tbltaxdto.getTaxOnTax() != null ? tbltaxdto.getTaxOnTax().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return tbltaxdtos.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return tbltaxdtos.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		Tbltaxdto tbltaxdto = (Tbltaxdto) getGroup(groupPosition);

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView    = inflater.inflate(R.layout.activity_tax_header_empty, parent, false);
		}

		((ExpandableListView) parent).setGroupIndicator(null);

		TextView txtname = (TextView) convertView.findViewById(R.id.txtname);
		TextView txtamount = (TextView) convertView.findViewById(R.id.txtamount);
		if (tbltaxdto != null)
		{
			txtname.setText(tbltaxdto.getTaxName());

			List<Tbltaxdto> tbltaxdtos = tbltaxdto.getTaxOnTax();
			// The shown amount adds only the direct taxes on tax: a 10.0 tax with 1.5 and 0.5 on
			// it shows 12.0, and taxes nested deeper are left out. The double is printed through
			// string concatenation, so whole values keep a trailing .0.
			double taxamount = tbltaxdto.getTaxAmount();

			if ( tbltaxdtos != null && tbltaxdtos.size() > 0 )
			{
				for (Tbltaxdto tbltaxdto2 : tbltaxdtos)
				{
					taxamount+=tbltaxdto2.getTaxAmount();
				}
			}

			txtamount.setText(taxamount + "");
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

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}
}
