/*
 * Shows the signed-in user's profile. It reads the stored username and password from shared
 * preferences, sends them to the userInfo service through a RestRequestTask, and fills five text
 * views from preference values. setData reads only from preferences, so it runs twice: once right
 * after the request starts, showing whatever an earlier successful fetch stored (or empty
 * strings), and again from the response handler after fresh values are written. A null response
 * shows an error dialog, and a non-success code shows one whose OK button returns to the home
 * screen.
 */
package com.alralin;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralin.dto.Tbluserdto;
import com.alralin.dto.Tbluserinfodto;
import com.alralin.dto.Tbluserinforesponsedto;
import com.alralin.utility.AlralinConstants;
import com.alralin.utility.AlralinUtilities;
import com.alralin.utility.ICommand;
import com.alralin.utility.IResponseDTO;
import com.alralin.utility.ResponseConstants;
import com.alralin.utility.RestRequestTask;

public class MyProfileActivity extends CustomActivity {
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Window features must be requested before setContentView adds content, so this call has to
	// stay ahead of it.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	setContentView(R.layout.activity_my_profile);
	// This preference file name must match the one in setData and the response handler, or the
	// profile fields read back empty.
	SharedPreferences preference=getSharedPreferences(AlralinConstants.SHARED_PREF, 0);
	Tbluserdto tbluserdto=new Tbluserdto();
	tbluserdto.setUsername(preference.getString(AlralinConstants.USERNAME_PREF, ""));
	tbluserdto.setPassword(preference.getString(AlralinConstants.PASSWORD_PREF,""));
	TextView txttitle=(TextView) findViewById(R.id.txttitle);
	txttitle.setText(tbluserdto.getUsername());
	// A final local is needed so the anonymous ICommand below can hand the credentials back from
	// getLoginCredential.
	final Tbluserdto logindto=(Tbluserdto) tbluserdto.clone();
	// The ICommand supplies the endpoint, the response class to build and the credentials, and
	// receives the request's callbacks. The progress dialog opened in onPreExecute is kept in its
	// own field so onPostExecute can close it.
	RestRequestTask asyncTask=new RestRequestTask(new ICommand() {
		private ProgressDialog dialog=null;

		@Override
		public String getURL() {
			return AlralinUtilities.get24onlineIPAddress()+"/24online/service/MyAccountService/userInfo";
		}

		@Override
		public void onProgressUpdate(Void... values) {
			
		}

		@Override
		public void onPreExecute() {
			dialog=ProgressDialog.show(MyProfileActivity.this, "Processing", "Please Wait");
		}

		@Override
		public void onPostExecute(IResponseDTO responseDTO) {
			// Checking for null and for showing skips the dismiss if the dialog was never opened
			// or is already closed.
			if(null!=dialog && dialog.isShowing()){
				dialog.dismiss();
			}
			if(responseDTO==null){
				showDialog("Can not get user detail", true);
			}else{
				Tbluserinforesponsedto userdetailDTO=(Tbluserinforesponsedto)responseDTO;
				// Only SUCCESS refreshes the profile; a success whose message is null leaves the
				// earlier cached values on screen.
				if(userdetailDTO.getResponsecode()==ResponseConstants.SUCCESS){
					Tbluserinfodto tbluserinfodto=userdetailDTO.getResponsemsg();
					if(null!=tbluserinfodto){
						SharedPreferences preference=getSharedPreferences(AlralinConstants.SHARED_PREF, 0);
						// All five values are written before setData reads them back into the
						// views.
						preference.edit().putString(AlralinConstants.FULL_NAME_PREF, tbluserinfodto.getName()).commit();
						preference.edit().putString(AlralinConstants.PACKAGE_NAME_PREF, tbluserinfodto.getPackagename()).commit();
						preference.edit().putString(AlralinConstants.EMAIL_PREF, tbluserinfodto.getEmailid()).commit();
						preference.edit().putString(AlralinConstants.EXPIRY_DATE_PREF, tbluserinfodto.getExpirydate()).commit();
						preference.edit().putString(AlralinConstants.LAST_RENEW_DATE_PREF, tbluserinfodto.getLastrenewaldate()).commit();
						setData();
					}
				}else{
					// For any other response code, the OK button both closes the dialog and leaves
					// this screen for home.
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
			
			return Tbluserinforesponsedto.class;
		}

		@Override
		public Tbluserdto getLoginCredential() {
			return logindto;
		}
	});
	asyncTask.execute();
	// This runs before the response arrives, so the screen first shows values cached by an earlier
	// successful fetch, or empty strings on the first visit.
	setData();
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
 * Pulls the five profile strings from shared preferences into their views; a missing key shows as
 * an empty string.
 */
private void setData() {
	SharedPreferences preference=getSharedPreferences(AlralinConstants.SHARED_PREF, 0);
	TextView txtCustomerName=(TextView) findViewById(R.id.txtmyprofilecustomername);
	TextView txtpackage=(TextView) findViewById(R.id.txtmyprofilepackagename);
	TextView txtemail=(TextView) findViewById(R.id.txtmyprofileemail);
	TextView txtexpirydate=(TextView) findViewById(R.id.txtmyprofileexpirydate);
	TextView txtlastrenewdate=(TextView) findViewById(R.id.txtmyprofilerenewdate);
	txtCustomerName.setText(preference.getString(AlralinConstants.FULL_NAME_PREF, ""));
	txtpackage.setText(preference.getString(AlralinConstants.PACKAGE_NAME_PREF, ""));
	txtemail.setText(preference.getString(AlralinConstants.EMAIL_PREF, ""));
	txtexpirydate.setText(preference.getString(AlralinConstants.EXPIRY_DATE_PREF, ""));
	txtlastrenewdate.setText(preference.getString(AlralinConstants.LAST_RENEW_DATE_PREF, ""));
}

/**
 * Supplies this instance for CustomActivity's abstract hook.
 */
@Override
protected Activity getCurrentActivity() {
	
	return this;
}

}
