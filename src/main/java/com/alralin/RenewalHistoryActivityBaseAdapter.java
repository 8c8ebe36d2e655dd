/*
 * Turns each renewal-history entry into a list row showing its package name, renewal date and
 * expiry date. It builds on ArrayAdapter, so the superclass holds the list and getView reads
 * entries back with getItem. RenewalHistoryActivity creates a new adapter for every page it loads.
 */
package com.alralin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alralin.dto.Tblrenewalhistorydto;

import java.util.List;

public class RenewalHistoryActivityBaseAdapter extends ArrayAdapter<Tblrenewalhistorydto> {

	public RenewalHistoryActivityBaseAdapter(Context context,
			int textViewResourceId) {
		super(context, textViewResourceId);
	}

	public RenewalHistoryActivityBaseAdapter(Context context, int resource,
			List<Tblrenewalhistorydto> items) {
		super(context, resource, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Rows are recycled: a view is inflated only when the ListView has none to reuse. It
		// always uses the data layout, whatever resource was given to the constructor.
		if (v == null) {
			LayoutInflater vi;
			vi = LayoutInflater.from(getContext());
			v = vi.inflate(R.layout.activity_renewal_history_data, parent, false);
		}
		TextView txtname = (TextView) v.findViewById(R.id.txtname);
		TextView txtdate = (TextView) v.findViewById(R.id.txtdate);
		TextView txtexpiry = (TextView) v.findViewById(R.id.txtexpiry);
		
		// A null entry leaves the row's text views unchanged.
		Tblrenewalhistorydto tblrenewalhistorydto = getItem(position);
		if (tblrenewalhistorydto != null) {
			txtname.setText(tblrenewalhistorydto.getPackagename());
			txtdate.setText(tblrenewalhistorydto.getRenewdate());
			txtexpiry.setText(tblrenewalhistorydto.getExpirydate());
		}
		return v;
	}
}
