/*
 * Binds each session record to a row of activity_session_detail_data with three columns: the
 * formatted start time, the total passed through getDTUnit, and the effective session time split
 * by 60 into two zero-padded parts. A row whose numeric field does not parse shows that column
 * empty.
 */
package com.alralin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alralin.dto.Tblusersessiondto;
import com.alralin.utility.AlralinUtilities;

import java.text.DecimalFormat;
import java.util.List;

public class SessionDetailActivityBaseAdapter extends ArrayAdapter<Tblusersessiondto>{
	public SessionDetailActivityBaseAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}
	public SessionDetailActivityBaseAdapter(Context context, int resource, List<Tblusersessiondto> items) {
		super(context, resource, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused and only a missing view is inflated, so each field below is set
		// or cleared to avoid showing a previous record's text.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.activity_session_detail_data, parent, false);
		}	
			
		TextView txtdate=(TextView)convertView.findViewById(R.id.txtdate);
		TextView txtdata=(TextView)convertView.findViewById(R.id.txtdata);
		TextView txttime=(TextView)convertView.findViewById(R.id.txttime);
		
		Tblusersessiondto tblusersessiondto = getItem(position);
		if(tblusersessiondto!=null){
			txtdate.setText(AlralinUtilities.changeStringFormat(tblusersessiondto.getStarttime()));
			
			// When the total does not parse as a long, the data field is left empty.
			try{
			txtdata.setText(AlralinUtilities.getDTUnit(Long.parseLong(tblusersessiondto.getTotal())));
			}catch (NumberFormatException e) {
				txtdata.setText("");
			}
			
			try{
				// The quotient by 60 fills the first part and the remainder the second, each
				// padded to two digits: 135 becomes "02 : 15".
				long sessiontime=Long.parseLong(tblusersessiondto.getEffectivesessiontime());
				long sessiontimeHr = sessiontime / 60;
				long sessiontimeMin = sessiontime % 60;
				DecimalFormat dFormat=new DecimalFormat("00");
				txttime.setText(dFormat.format(sessiontimeHr)+" : "+dFormat.format(sessiontimeMin));
				
			}catch (NumberFormatException e) {
				txttime.setText("");
			}
			
		}
			
		return convertView;
	}

}
