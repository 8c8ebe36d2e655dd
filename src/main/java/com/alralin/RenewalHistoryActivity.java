/*
 * Shows the user's renewal history one page at a time, fetched from a REST endpoint. onCreate
 * builds the first request from the stored credentials, and the next and previous arrows build
 * further requests by moving the static BEGININDEX by COUNT. Each request is a RenewHistoryCommand
 * run by a RestRequestTask. The command's onPostExecute fills the list and sets the arrows'
 * visibility; when the server reports the count is over its limit, it shrinks COUNT and retries
 * instead. BEGININDEX and COUNT are static fields that all of these read and write, so every step
 * depends on their current values.
 */
package com.alralin;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alralin.dto.Tblrenewalhistorydto;
import com.alralin.dto.Tblrenewalhistoryrequestdto;
import com.alralin.dto.Tblrenewalhistoryresponsedto;
import com.alralin.dto.Tbluserdto;
import com.alralin.utility.AlralinConstants;
import com.alralin.utility.AlralinUtilities;
import com.alralin.utility.ICommand;
import com.alralin.utility.IRequestDTO;
import com.alralin.utility.IResponseDTO;
import com.alralin.utility.ResponseConstants;
import com.alralin.utility.RestRequestTask;

import java.util.List;

public class RenewalHistoryActivity extends CustomActivity {

	/**
	 * Paging state shared by onCreate, both arrow handlers and RenewHistoryCommand. Because the
	 * fields are static they outlive any one activity instance, which is why onCreate resets them.
	 */
	public static int BEGININDEX = 1;
	public static  int COUNT = 10;
	/**
	 * Makes sure the header row is added only once, even though every successful page creates a
	 * new adapter.
	 */
	private boolean isHeaderSet = false;
	
	@Override
	protected Activity getCurrentActivity() {
		return this;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_renewal_history);
		
		((TextView) findViewById(R.id.txttitle)).setText("MY RENEWALS");
		((ImageView) findViewById(R.id.thumbnail_view))
		.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				goToHome();
			}
		});
		
		// Starts at the first record with a page size of 100, replacing the field's initial value
		// of 10.
		BEGININDEX = 1;
		COUNT = 100;
		
		showMenu();
		Tbluserdto tbluserdto = new Tbluserdto();
		SharedPreferences preference = getSharedPreferences(AlralinConstants.SHARED_PREF, 0);
		tbluserdto.setUsername(preference.getString(AlralinConstants.USERNAME_PREF, ""));
		tbluserdto.setPassword(preference.getString(AlralinConstants.PASSWORD_PREF, ""));
		// A single cloned credential object is captured by both arrow handlers and by every
		// command they create.
		final Tbluserdto logindto = (Tbluserdto) tbluserdto.clone();
		Tblrenewalhistoryrequestdto tblrenewalhistoryrequestdto  = new Tblrenewalhistoryrequestdto();
		tblrenewalhistoryrequestdto.setBeginindex(BEGININDEX);
		tblrenewalhistoryrequestdto.setCount(COUNT);		
		RenewHistoryCommand renewHistoryCommand = new RenewHistoryCommand();		
		renewHistoryCommand.setLoginCredential(logindto);
		renewHistoryCommand.setRequestDTO(tblrenewalhistoryrequestdto);
		RestRequestTask asyncTask = new RestRequestTask(renewHistoryCommand); 		
		// Sends the first page request. The task is executed with the same request DTO the command
		// holds, so a later retry can lower the count on that object.
		asyncTask.execute(tblrenewalhistoryrequestdto);
		
		final ImageView btnnext = (ImageView) findViewById(R.id.btnnext);
		// Both arrows start hidden; onPostExecute shows them once a page has loaded.
		btnnext.setVisibility(View.INVISIBLE);
		btnnext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Moves one page forward, for example from 1 to 101 with COUNT 100. BEGININDEX
				// changes before the response arrives.
				BEGININDEX = BEGININDEX + COUNT;
				Tblrenewalhistoryrequestdto tblrenewalhistoryrequestdto  = new Tblrenewalhistoryrequestdto();
				tblrenewalhistoryrequestdto.setBeginindex(BEGININDEX);
				tblrenewalhistoryrequestdto.setCount(COUNT);		
				RenewHistoryCommand renewHistoryCommand = new RenewHistoryCommand();		
				renewHistoryCommand.setLoginCredential(logindto);
				renewHistoryCommand.setRequestDTO(tblrenewalhistoryrequestdto);
				RestRequestTask asyncTask = new RestRequestTask(renewHistoryCommand); 		
				asyncTask.execute(tblrenewalhistoryrequestdto);
			}
		});
		
		final ImageView btnprevious = (ImageView) findViewById(R.id.btnprevious);
		btnprevious.setVisibility(View.INVISIBLE);
		btnprevious.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Moves one page back, for example from 101 to 1. onPostExecute shows this arrow
				// only when BEGININDEX is not 1.
				BEGININDEX = BEGININDEX - COUNT;
				Tblrenewalhistoryrequestdto tblrenewalhistoryrequestdto  = new Tblrenewalhistoryrequestdto();
				tblrenewalhistoryrequestdto.setBeginindex(BEGININDEX);
				tblrenewalhistoryrequestdto.setCount(COUNT);		
				RenewHistoryCommand renewHistoryCommand = new RenewHistoryCommand();		
				renewHistoryCommand.setLoginCredential(logindto);
				renewHistoryCommand.setRequestDTO(tblrenewalhistoryrequestdto);
				RestRequestTask asyncTask = new RestRequestTask(renewHistoryCommand); 		
				asyncTask.execute(tblrenewalhistoryrequestdto);
			}
		});
		
	}
	
	/**
	 * Carries one renewal-history request: the endpoint, the credential and request DTO set before
	 * execution, and the handling of its result on screen. Each instance keeps the progress dialog
	 * it opened, so onPostExecute dismisses only its own.
	 */
	private class RenewHistoryCommand implements ICommand {

		ProgressDialog dialog = null;
		private Tbluserdto logindto = null;
		private IRequestDTO requestDTO = null;

		@Override
		public String getURL() {
			// Built from get24onlineIPAddress plus a fixed path; no scheme is added here.
			return AlralinUtilities.get24onlineIPAddress() + "/24online/service/MyAccountService/renewalHistory";
		}		

		@Override
		public void onPostExecute(IResponseDTO responseDTO) {

			if(dialog!=null && dialog.isShowing())
			{
				dialog.dismiss();
			}
			ListView listViewrenewalhistory = (ListView) findViewById(R.id.listViewrenewalhistory);
			
			if(responseDTO == null)
			{
				// On a null response, the next arrow is hidden on the first page and the previous
				// arrow on later pages, and then no records are reported.
				if (BEGININDEX == 1) {
					((ImageView) findViewById(R.id.btnnext)).setVisibility(View.INVISIBLE);
				}else{
					((ImageView) findViewById(R.id.btnprevious)).setVisibility(View.INVISIBLE);
				}
				showDialog("No records found", true);
			}
			else
			{
					Tblrenewalhistoryresponsedto tblrenewalhistoryresponsedto = (Tblrenewalhistoryresponsedto)responseDTO;
					if(tblrenewalhistoryresponsedto.getResponsecode() == ResponseConstants.COUNT_GREATER_THAN_MAX_LIMIT)
					{
						// Retry the same request with a smaller page size, which later pages keep
						Tblrenewalhistoryrequestdto tblrenewalhistoryrequestdto = (Tblrenewalhistoryrequestdto) requestDTO;
						// The static COUNT and the request count both drop by 10, for example from
						// 100 to 90. Together they set the size check below and the step for later
						// paging.
						COUNT = COUNT - 10;
						tblrenewalhistoryrequestdto.setCount(tblrenewalhistoryrequestdto.getCount() - 10);
						// After ten cuts from 100 the count reaches 0, so the retries stop with an
						// error dialog instead of another request.
						if (tblrenewalhistoryrequestdto.getCount() <= 0) {
							// Something went wrong
							final Dialog alertDialog = showDialog("Something went wrong.Please try again later.");
							Button btnok = (Button) alertDialog.findViewById(R.id.btnok);
							btnok.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									alertDialog.dismiss();
									goToHome();
								}
							});
						}else{
							// The retry reuses this command's credential and the same request
							// object, now with the reduced count.
							RenewHistoryCommand renewHistoryCommand = new RenewHistoryCommand();
							renewHistoryCommand.setLoginCredential(getLoginCredential());
							renewHistoryCommand.setRequestDTO(tblrenewalhistoryrequestdto);
							RestRequestTask asyncTask = new RestRequestTask(renewHistoryCommand);
							asyncTask.execute(tblrenewalhistoryrequestdto);
						}
					}else if(tblrenewalhistoryresponsedto.getResponsecode() == ResponseConstants.SUCCESS){
						List<Tblrenewalhistorydto> tblrenewalhistorydtos = tblrenewalhistoryresponsedto.getResponsemsg();
						// A SUCCESS response with a null list leaves the screen unchanged, so the
						// arrows keep their previous state.
						if (tblrenewalhistorydtos != null) {
							Log.d("com.alralin.RenewalHistoryActivity",
									tblrenewalhistorydtos.toString());
							
							
							RenewalHistoryActivityBaseAdapter customAdapter ;
							if(isHeaderSet == false)
							{
								View v = getLayoutInflater().inflate(R.layout.activity_renewal_history_header, null, false);
							    listViewrenewalhistory.addHeaderView(v);   
								isHeaderSet = true;
							}
							// A new adapter for each page replaces the previous rows instead of
							// adding to them.
							customAdapter = new RenewalHistoryActivityBaseAdapter(
									RenewalHistoryActivity.this,
									R.layout.activity_renewal_history_data,
									tblrenewalhistorydtos);
							
							listViewrenewalhistory.setAdapter(customAdapter);
							ImageView btnprevious = (ImageView) findViewById(R.id.btnprevious);
							ImageView btnnext = (ImageView) findViewById(R.id.btnnext);
							// A full page hints that more records exist: 100 rows with COUNT 100
							// shows the next arrow, while 37 rows hides it.
							if (tblrenewalhistorydtos.size() == COUNT) { 
								btnnext.setVisibility(View.VISIBLE);
							}else{
								btnnext.setVisibility(View.INVISIBLE);
							}

							if (BEGININDEX == 1) {
								//Previous button is invisible for the first time
								btnprevious.setVisibility(View.INVISIBLE);																	
							}else{
								btnprevious.setVisibility(View.VISIBLE);
							}
							
						}
					}else{
						// Something went wrong
						final Dialog alertDialog = showDialog("Something went wrong.Please try again later.");
						// Any other response code ends at the home screen once OK is pressed.
						Button btnok = (Button) alertDialog.findViewById(R.id.btnok);
						btnok.setOnClickListener(new OnClickListener() {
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
		public void onPreExecute() {
			// Opened for every request, including automatic retries, and closed at the top of
			// onPostExecute.
			dialog = ProgressDialog.show(RenewalHistoryActivity.this,"Processing", "Please Wait");
		}

		/**
		 * Progress and cancellation need no handling here; the progress dialog is dismissed only
		 * in onPostExecute.
		 */
		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onCancelled() {

		}

		@Override
		public void onCancelled(IResponseDTO responseDTO) {

		}

		@Override
		public Tbluserdto getLoginCredential() {
			return logindto;
		}

		/**
		 * onPostExecute casts the response to this class, so the two must stay matched.
		 */
		@Override
		public Class getResponseClass() {
			return Tblrenewalhistoryresponsedto.class;
		}
		/**
		 * Must be set before execution, because the retry path reads the credential back through
		 * getLoginCredential.
		 */
		public void setLoginCredential(Tbluserdto logindto) {
			this.logindto = logindto;
		}
		
		public void setRequestDTO(IRequestDTO requestDTO) {
			this.requestDTO = requestDTO;
		}
	}

	
}
