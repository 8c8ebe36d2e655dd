/*
 * Feeds an expandable list with usage figures from one usage record. Each group is a heading such
 * as Time or Cyclic Upload Data, and each group has exactly one child row showing allotted, used
 * and remaining values. A non-blank allotted upload adds the data groups, and a non-blank cycle
 * type adds the cycle groups. A non-blank fap type adds the fap groups only when allotted upload
 * is also non-blank. getGroupCount, getGroupView and getChildView test these conditions in the
 * same order, so a position maps to the same heading and figures in all three; changing one alone
 * misaligns the list.
 */
package com.alralin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alralin.dto.Tblusageinfodto;

public class PackageActivityBaseAdapter extends BaseExpandableListAdapter{
	/**
	 * Used only to obtain the LayoutInflater when a row view must be created.
	 */
	private Context context;
	/**
	 * This is the single record that every count and row is read from; it is assigned only in the
	 * constructor.
	 */
	private Tblusageinfodto tblusageinfodto;
	public PackageActivityBaseAdapter(Context context,
			Tblusageinfodto tblusageinfodto) {
		super();
		this.context = context;
		this.tblusageinfodto = tblusageinfodto;
	}

	@Override
	public int getGroupCount() {
		// Time is always group 0, and the other groups are added in blocks. For example, with
		// allotted upload and cycle type filled and fap type blank, the count is 1 + 3 + 1 + 3 =
		// 8. With every field filled it is 11, and with none it is only 1.
		int count=0;
		count++;//for time
	if(tblusageinfodto.getAllottedupload()!=null && tblusageinfodto.getAllottedupload().trim().length()!=0){
		count=count+3;//for data
	}
	if(tblusageinfodto.getCycletype()!=null && !tblusageinfodto.getCycletype().trim().isEmpty()){
		count++;//for cycle time
		// Cycle data groups need both a cycle type and an allotted upload.
		if(tblusageinfodto.getAllottedupload()!=null && tblusageinfodto.getAllottedupload().trim().length()!=0){
			count=count+3;//for cycle data
		}
	}
	if(tblusageinfodto.getFaptype()!=null && !tblusageinfodto.getFaptype().trim().isEmpty() && tblusageinfodto.getAllottedupload()!=null && tblusageinfodto.getAllottedupload().trim().length()!=0){
		count=count+3;//for fap data
	}
		return count;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		// Each heading has one child row holding its three figures.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		
		// Rows are built straight from the record in getGroupView and getChildView, so no group or
		// child object is exposed.
		return null;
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
		
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A recycled header view is reused as it is; only its label text is replaced below.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(R.layout.activity_package_header, null);
			
		}
		TextView txtname=(TextView) convertView.findViewById(R.id.txtname);
		// counter advances once for each group that exists, in getGroupCount's order, and the
		// label whose counter equals groupPosition is set. For example, with allotted upload blank
		// and cycle type filled, position 1 skips the data block and matches the first ++counter,
		// giving Cyclic Minutes. With allotted upload filled, the same position gives Upload Data,
		// and Cyclic Minutes moves to position 4.
		int counter=0;
		if(groupPosition==counter){
			txtname.setText("Time");
		}else{
		if(tblusageinfodto.getAllottedupload()!=null && tblusageinfodto.getAllottedupload().trim().length()!=0){
			if(groupPosition==++counter){
				txtname.setText("Upload Data");
		}
			if(groupPosition==++counter){
				txtname.setText("Download Data");
		}
			if(groupPosition==++counter){
				txtname.setText("Total Data");
		}
		}
		
		if(tblusageinfodto.getCycletype()!=null && !tblusageinfodto.getCycletype().trim().isEmpty()){
			if(groupPosition==++counter){
				txtname.setText("Cyclic Minutes");
		}
			if(tblusageinfodto.getAllottedupload()!=null && tblusageinfodto.getAllottedupload().trim().length()!=0){
				if(groupPosition==++counter){
					txtname.setText("Cyclic Upload Data");
			}
				if(groupPosition==++counter){
					txtname.setText("Cyclic Download Data");
			}
				if(groupPosition==++counter){
					txtname.setText("Cyclic Total Data");
			}
			}
		}
		
		// The fap groups require allotted upload as well, matching the count in getGroupCount.
		if(tblusageinfodto.getFaptype()!=null && !tblusageinfodto.getFaptype().trim().isEmpty() && tblusageinfodto.getAllottedupload()!=null && tblusageinfodto.getAllottedupload().trim().length()!=0){
			if(groupPosition==++counter){
				txtname.setText("Fap Upload Data");
		}
			if(groupPosition==++counter){
				txtname.setText("Fap Download Data");
		}
			if(groupPosition==++counter){
				txtname.setText("Fap Total Data");
		}
		}
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// A recycled data row is reused; all three of its texts are overwritten for whichever
		// group matches.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(R.layout.activity_package_data, null);
		}
		TextView txtallotted=(TextView) convertView.findViewById(R.id.txtallotted);
		TextView txtused=(TextView) convertView.findViewById(R.id.txtused);
		TextView txtremaining=(TextView) convertView.findViewById(R.id.txtremaining);
		int counter=0;
		// When allotted minutes is Unlimited in any letter case, the remaining column reads Not
		// Applicable instead of the record's remaining time.
		if(groupPosition==counter){
			if(tblusageinfodto.getAllottedminutes().equalsIgnoreCase("Unlimited")){
				txtallotted.setText(tblusageinfodto.getAllottedminutes());
				txtused.setText(tblusageinfodto.getUsedminutes());
				txtremaining.setText("Not Applicable");
			}else{
			txtallotted.setText(tblusageinfodto.getAllottedminutes());
			txtused.setText(tblusageinfodto.getUsedminutes());
			txtremaining.setText(tblusageinfodto.getRemainingtime());
			}
		}else{
			// From here, the same counter walk as in getGroupView chooses which allotted, used and
			// remaining triple fills the row; position 0 is handled above.
			if(tblusageinfodto.getAllottedupload()!=null && tblusageinfodto.getAllottedupload().trim().length()!=0){
				if(groupPosition==++counter){
					txtallotted.setText(tblusageinfodto.getAllottedupload());
					txtused.setText(tblusageinfodto.getUploadused());
					txtremaining.setText(tblusageinfodto.getUploadremaining());
			}
				if(groupPosition==++counter){
					txtallotted.setText(tblusageinfodto.getAllotteddownload());
					txtused.setText(tblusageinfodto.getDownloadused());
					txtremaining.setText(tblusageinfodto.getDownloadremaining());
			}
				if(groupPosition==++counter){
					txtallotted.setText(tblusageinfodto.getAllottedtotal());
					txtused.setText(tblusageinfodto.getTotalused());
					txtremaining.setText(tblusageinfodto.getTotalremaining());
			}
			}
			if(tblusageinfodto.getCycletype()!=null && !tblusageinfodto.getCycletype().trim().isEmpty()){
				if(groupPosition==++counter){
					txtallotted.setText(tblusageinfodto.getCycleallottedtime());
					txtused.setText(tblusageinfodto.getCycleusedtime());
					txtremaining.setText(tblusageinfodto.getCycleremainingtime());
			}
				if(tblusageinfodto.getAllottedupload()!=null && tblusageinfodto.getAllottedupload().trim().length()!=0){
					if(groupPosition==++counter){
						txtallotted.setText(tblusageinfodto.getCycleallottedupload());
						txtused.setText(tblusageinfodto.getCycleuploadused());
						txtremaining.setText(tblusageinfodto.getCycleuploadremaining());
				}
					if(groupPosition==++counter){
						txtallotted.setText(tblusageinfodto.getCycleallotteddownload());
						txtused.setText(tblusageinfodto.getCycledownloadused());
						txtremaining.setText(tblusageinfodto.getCycledownloadremaining());
				}
					if(groupPosition==++counter){
						txtallotted.setText(tblusageinfodto.getCycleallottedtotal());
						txtused.setText(tblusageinfodto.getCycletotalused());
						txtremaining.setText(tblusageinfodto.getCycletotalremaining());
				}
				}
			}
			// Fap figures appear only when both fap type and allotted upload are non-blank,
			// keeping this in step with the group count.
			if(tblusageinfodto.getFaptype()!=null && !tblusageinfodto.getFaptype().trim().isEmpty() && tblusageinfodto.getAllottedupload()!=null && tblusageinfodto.getAllottedupload().trim().length()!=0){
				if(groupPosition==++counter){
					txtallotted.setText(tblusageinfodto.getFapallottedupload());
					txtused.setText(tblusageinfodto.getFapuploadused());
					txtremaining.setText(tblusageinfodto.getFapuploadremaining());
			}
				if(groupPosition==++counter){
					txtallotted.setText(tblusageinfodto.getFapallotteddownload());
					txtused.setText(tblusageinfodto.getFapdownloadused());
					txtremaining.setText(tblusageinfodto.getFapdownloadremaining());
			}
				if(groupPosition==++counter){
					txtallotted.setText(tblusageinfodto.getFapallottedtotal());
					txtused.setText(tblusageinfodto.getFaptotalused());
					txtremaining.setText(tblusageinfodto.getFaptotalremaining());
			}
			}
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		// Child rows are display only and cannot be selected.
		return false;
	}

}
