/*
 * Shows the user's plan usage. It reads the stored credentials from shared preferences, posts them
 * to the usageInfo service through a RestRequestTask, and binds a successful reply's usage record
 * to an expandable list through PackageActivityBaseAdapter. Nothing is cached here, so the list
 * stays empty until a success reply with a non-null message arrives. A null response shows an
 * error dialog, and a non-success code shows one whose OK button returns to the home screen.
 */
package com.alralin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralin.dto.Tblusageinfodto;
import com.alralin.dto.Tblusageinforesponsedto;
import com.alralin.dto.Tbluserdto;
import com.alralin.utility.AlralinConstants;
import com.alralin.utility.AlralinUtilities;
import com.alralin.utility.ICommand;
import com.alralin.utility.IResponseDTO;
import com.alralin.utility.ResponseConstants;
import com.alralin.utility.RestRequestTask;

public class PackageActivity extends CustomActivity{
/**
 * Suppresses the lint warning for setIndicatorBoundsRelative, which the version check below
 * reaches only on API 18 and above.
 */
@SuppressLint("NewApi")
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	setContentView(R.layout.activity_package);
	TextView title=(TextView) findViewById(R.id.txttitle);
	title.setText("MY PLAN");
	SharedPreferences preference=getSharedPreferences(AlralinConstants.SHARED_PREF, 0);
	Tbluserdto tbluserdto=new Tbluserdto();
	tbluserdto.setUsername(preference.getString(AlralinConstants.USERNAME_PREF, ""));
	tbluserdto.setPassword(preference.getString(AlralinConstants.PASSWORD_PREF,""));
	// A final local lets the anonymous ICommand return the credentials from getLoginCredential.
	final Tbluserdto logindto=(Tbluserdto) tbluserdto.clone();
	RestRequestTask asyncTask=new RestRequestTask(new ICommand() {
		private ProgressDialog dialog=null;

		@Override
		public String getURL() {
			return AlralinUtilities.get24onlineIPAddress()+"/24online/service/MyAccountService/usageInfo";
		}

		@Override
		public void onProgressUpdate(Void... values) {
			
		}

		@Override
		public void onPreExecute() {
			dialog=ProgressDialog.show(PackageActivity.this, "Processing", "Please Wait");
		}

		@Override
		public void onPostExecute(IResponseDTO responseDTO) {
			// Checking for null and for showing skips the dismiss if the dialog was never opened
			// or is already closed.
			if(null!=dialog && dialog.isShowing()){
				dialog.dismiss();
			}
			if(responseDTO==null){
				showDialog("Can not get package detail", true);
			}else{
				Tblusageinforesponsedto usageinfodto=(Tblusageinforesponsedto)responseDTO;
				if(usageinfodto.getResponsecode()==ResponseConstants.SUCCESS){
					Tblusageinfodto tblusageinfodto=usageinfodto.getResponsemsg();
					if(null!=tblusageinfodto){
						// Logs the received usage record through its toString under a fixed tag.
						Log.d("com.alralin.PackageDetailActivity", tblusageinfodto.toString());
						ExpandableListView listViewpackage=(ExpandableListView) findViewById(R.id.listViewpackage);
						// The adapter keeps this record and derives both its group count and every
						// row from which of its fields are filled.
						PackageActivityBaseAdapter packageActivityBaseAdapter=new PackageActivityBaseAdapter(PackageActivity.this,tblusageinfodto);
						listViewpackage.setAdapter(packageActivityBaseAdapter);
					        // setIndicatorBoundsRelative exists only from JELLY_BEAN_MR2 (API 18),
					        // so older devices get setIndicatorBounds with the same numbers. The
					        // left bound is the list's right edge minus getStart() in pixels, and
					        // the right bound is the width minus getEnd() in pixels. For example,
					        // a right edge of 480, a width of 480 and conversions of 60 and 20
					        // pixels give bounds 420 to 460.
					        if (android.os.Build.VERSION.SDK_INT< android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
					        {
					            listViewpackage.setIndicatorBounds((listViewpackage.getRight()-AlralinUtilities.getPixelFromDips(PackageActivity.this.getResources(),AlralinUtilities.getStart())), listViewpackage.getWidth()-AlralinUtilities.getPixelFromDips(PackageActivity.this.getResources(),AlralinUtilities.getEnd()));
					        }
					        else
					        {
					            listViewpackage.setIndicatorBoundsRelative((listViewpackage.getRight()-AlralinUtilities.getPixelFromDips(PackageActivity.this.getResources(),AlralinUtilities.getStart())), listViewpackage.getWidth()-AlralinUtilities.getPixelFromDips(PackageActivity.this.getResources(),AlralinUtilities.getEnd()));
					        }
					      
					}
				}else{
					// For a non-success code, the OK button both closes the dialog and leaves for
					// home.
					final Dialog alertDialog=showDialog("Something went wrong.Please try again later.");
					Button btnok=(Button) alertDialog.findViewById(R.id.btnok);
					btnok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
							goToHome();
						}
					});
				}
			}
		}

		@Override
		public void onCancelled() {
			
		}

		@Override
		public void onCancelled(IResponseDTO responseDTO) {
			
		}

		@Override
		public Class getResponseClass() {
			
			return Tblusageinforesponsedto.class;
		}

		@Override
		public Tbluserdto getLoginCredential() {
			return logindto;
		}
	});
	// Starts the request; the list is filled later, from onPostExecute.
	asyncTask.execute();

	ImageView imgHome=(ImageView) findViewById(R.id.thumbnail_view);
	imgHome.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			goToHome();
		}
	});
	showMenu();
}

	/**
	 * Supplies this instance for CustomActivity's abstract hook.
	 */
	@Override
	protected Activity getCurrentActivity() {
		
		return this;
	}
}
