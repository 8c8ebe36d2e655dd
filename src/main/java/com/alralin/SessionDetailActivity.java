/*
 * Shows the signed-in user's sessions for the current month as a paged list, fetched from the
 * 24online userSession service. onCreate reads the stored username and password, sends a request
 * for the first page, and wires the next and previous arrows to request neighbouring pages. Each
 * request is a SessionDetailCommand run by RestRequestTask. The command's onPostExecute dismisses
 * the progress dialog, then retries with a smaller page, shows an error or empty-result dialog, or
 * fills the list and sets which arrows are visible. Paging state lives in the static BEGININDEX
 * and COUNT, which every click handler and command reads and changes.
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

import com.alralin.dto.Tblsessionrequestdto;
import com.alralin.dto.Tbluserdto;
import com.alralin.dto.Tblusersessiondto;
import com.alralin.dto.Tblusersessionresponsedto;
import com.alralin.utility.AlralinConstants;
import com.alralin.utility.AlralinUtilities;
import com.alralin.utility.ICommand;
import com.alralin.utility.IRequestDTO;
import com.alralin.utility.IResponseDTO;
import com.alralin.utility.ResponseConstants;
import com.alralin.utility.RestRequestTask;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SessionDetailActivity extends CustomActivity {
	/**
	 * 1-based position of the first record on the current page; being static it is shared by every
	 * instance and outlives the activity, which is why onCreate resets it.
	 */
	public static int BEGININDEX=1;
	/**
	 * Page size sent with each request; lowered in steps of 5 when the server rejects a page as
	 * too large, and compared with the result size to decide whether a next page may exist.
	 */
	public static int COUNT=10;
	/**
	 * Guards addHeaderView so the column header is added to the list only once, even though every
	 * successful response installs a new adapter.
	 */
	private boolean isHeaderSet=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_session_detail);
		TextView txtTitle = (TextView) findViewById(R.id.txttitle);
		txtTitle.setText("MY DATA");
		// Reset the shared paging state so a new screen starts at the first page with 10 rows,
		// whatever an earlier instance left behind.
		BEGININDEX=1;
		COUNT=10;
		Tbluserdto tbluserdto = new Tbluserdto();
		SharedPreferences preference = getSharedPreferences(AlralinConstants.SHARED_PREF, 0);
		tbluserdto.setUsername(preference.getString(AlralinConstants.USERNAME_PREF, ""));
		tbluserdto.setPassword(preference.getString(AlralinConstants.PASSWORD_PREF, ""));
		// The click handlers and every command share this copy of the stored credentials; empty
		// strings are sent if nothing was saved.
		final Tbluserdto logindto=(Tbluserdto) tbluserdto.clone();
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		ImageView btnnext=(ImageView) findViewById(R.id.btnnext);
		// Both arrows stay hidden until a response shows whether neighbouring pages exist.
		btnnext.setVisibility(View.INVISIBLE);
		btnnext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Advance by one page before building the request: from BEGININDEX 1 with COUNT 10
				// the request asks for records starting at 11.
				BEGININDEX=BEGININDEX+COUNT;
				Calendar c = Calendar.getInstance();
				c.setTime(new Date());
				Tblsessionrequestdto tblsessionrequestdto= new Tblsessionrequestdto();
				tblsessionrequestdto.setBeginindex(BEGININDEX);
				tblsessionrequestdto.setCount(COUNT);
				tblsessionrequestdto.setYear(c.get(Calendar.YEAR));
				// Calendar.MONTH counts from 0, so 1 is added to send January as 1.
				tblsessionrequestdto.setMonth(c.get(Calendar.MONTH)+1);
				SessionDetailCommand sessionDetailCommand =new SessionDetailCommand();
				sessionDetailCommand.setLoginCredential(logindto);
				sessionDetailCommand.setRequestDTO(tblsessionrequestdto);
				RestRequestTask asyncTask = new RestRequestTask(
						sessionDetailCommand);
				asyncTask.execute(tblsessionrequestdto);	
			}
		});
		ImageView btnprevious=(ImageView) findViewById(R.id.btnprevious);
		btnprevious.setVisibility(View.INVISIBLE);
		btnprevious.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Step back one page, for example from 11 to 1 with COUNT 10; onPostExecute shows
				// this arrow only when BEGININDEX is not 1.
				BEGININDEX=BEGININDEX-COUNT;
				Calendar c = Calendar.getInstance();
				c.setTime(new Date());
				Tblsessionrequestdto tblsessionrequestdto= new Tblsessionrequestdto();
				tblsessionrequestdto.setBeginindex(BEGININDEX);
				tblsessionrequestdto.setCount(COUNT);
				tblsessionrequestdto.setYear(c.get(Calendar.YEAR));
				tblsessionrequestdto.setMonth(c.get(Calendar.MONTH)+1);
				SessionDetailCommand sessionDetailCommand =new SessionDetailCommand();
				sessionDetailCommand.setLoginCredential(logindto);
				sessionDetailCommand.setRequestDTO(tblsessionrequestdto);
				RestRequestTask asyncTask = new RestRequestTask(
						sessionDetailCommand);
				asyncTask.execute(tblsessionrequestdto);	
			}
		});
		ImageView imgHome=(ImageView) findViewById(R.id.thumbnail_view);
		imgHome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goToHome();
			}
		});
		showMenu();
		// Initial load: the first page for the year and month captured earlier in onCreate.
		Tblsessionrequestdto tblsessionrequestdto= new Tblsessionrequestdto();
		tblsessionrequestdto.setBeginindex(BEGININDEX);
		tblsessionrequestdto.setCount(COUNT);
		tblsessionrequestdto.setYear(c.get(Calendar.YEAR));
		tblsessionrequestdto.setMonth(c.get(Calendar.MONTH)+1);
		SessionDetailCommand sessionDetailCommand =new SessionDetailCommand();
		sessionDetailCommand.setLoginCredential(logindto);
		sessionDetailCommand.setRequestDTO(tblsessionrequestdto);
		RestRequestTask asyncTask = new RestRequestTask(
				sessionDetailCommand);
		asyncTask.execute(tblsessionrequestdto);	
	}
	
	/**
	 * Callbacks that RestRequestTask drives: onPreExecute before the request, onPostExecute with
	 * the parsed Tblusersessionresponsedto or null after it. The request DTO is kept so a page
	 * rejected as too large can be resent with a smaller count.
	 */
	private class SessionDetailCommand implements ICommand{
		
		ProgressDialog dialog = null;
		private Tbluserdto logindto = null;
		private IRequestDTO requestDTO = null;
		@Override
		public Class getResponseClass() {
			return Tblusersessionresponsedto.class;
		}

		@Override
		public String getURL() {
			StringBuilder url = new StringBuilder();
			url.append(AlralinUtilities.get24onlineIPAddress());
			url.append("/24online/service/MyAccountService/userSession");
			return url.toString();
		}

		@Override
		public void onPreExecute() {
			// Shown over this activity while the request runs; onPostExecute dismisses it before
			// handling any outcome.
			dialog = ProgressDialog.show(SessionDetailActivity.this,
					"Processing", "Please Wait");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onCancelled() {
		}

		@Override
		public void onCancelled(IResponseDTO result) {
		}

		@Override
		public void onPostExecute(IResponseDTO result) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// A null result is treated as no records: on the first page the next arrow is hidden,
			// otherwise the previous arrow, and BEGININDEX keeps the value the click gave it.
			if(result==null){
				if(BEGININDEX==1){
					ImageView btnnext=(ImageView) findViewById(R.id.btnnext);
					btnnext.setVisibility(View.INVISIBLE);
				}else{
					ImageView btnprevious=(ImageView) findViewById(R.id.btnprevious);
					btnprevious.setVisibility(View.INVISIBLE);
				}
				showDialog("No records found",true);
				return;
			}
			Tblusersessionresponsedto tblusersessionresponsedto=(Tblusersessionresponsedto) result;
			if(tblusersessionresponsedto.getResponsecode()==ResponseConstants.COUNT_GREATER_THAN_MAX_LIMIT){
				// Page too large for the server: retry with a smaller count
				Tblsessionrequestdto tblsessionrequestdto=(Tblsessionrequestdto)requestDTO;
				// Static COUNT and the request's count are both cut by 5 so the later size check
				// compares against the page actually asked for; from 10 the retry asks for 5, and
				// a second rejection reaches 0 and ends in the error dialog.
				SessionDetailActivity.COUNT=SessionDetailActivity.COUNT-5;
		        tblsessionrequestdto.setCount(tblsessionrequestdto.getCount()-5);
		        if(tblsessionrequestdto.getCount()<=0){
		        	final Dialog alertDialog = showDialog("Something went wrong.Please try again later.");
		        	Button btnok=(Button) alertDialog.findViewById(R.id.btnok);
		        	btnok.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							alertDialog.dismiss();
							goToHome();
						}
					});
		        	return;
				}
		        // The same request object, with its unchanged begin index, is sent again through a
		        // fresh command and task.
		        SessionDetailCommand sessionDetailCommand =new SessionDetailCommand();
				sessionDetailCommand.setLoginCredential(getLoginCredential());
				sessionDetailCommand.setRequestDTO(tblsessionrequestdto);
				RestRequestTask asyncTask = new RestRequestTask(
						sessionDetailCommand);
				asyncTask.execute(tblsessionrequestdto);
				return;
			}else if(tblusersessionresponsedto.getResponsecode()!=ResponseConstants.SUCCESS){
				// Any other non-success code ends the screen: pressing OK dismisses the dialog and
				// returns home.
				final Dialog alertDialog = showDialog("Something went wrong.Please try again later.");
	        	Button btnok=(Button) alertDialog.findViewById(R.id.btnok);
	        	btnok.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
						goToHome();
					}
				});
	        	return;
			}
			List<Tblusersessiondto> tblusersessiondtos=tblusersessionresponsedto.getResponsemsg();
			if (tblusersessiondtos != null) {
				ImageView btnprevious=(ImageView) findViewById(R.id.btnprevious);
				ImageView btnnext=(ImageView) findViewById(R.id.btnnext);
				Log.d("com.alralin.SessionDetailActivity",tblusersessiondtos.toString());
				ListView listViewsessiondetail = (ListView) findViewById(R.id.listviewsessiondetail);
				// An empty list clears the adapter so rows of an earlier page do not stay visible
				// behind the dialog.
				if(tblusersessiondtos.size()==0){
					listViewsessiondetail.setAdapter(null);
					showDialog("No records found",true);
				}else{
					if(!isHeaderSet){
						View header = getLayoutInflater().inflate(R.layout.activity_session_detail_header, null);
						listViewsessiondetail.addHeaderView(header);
						isHeaderSet=true;
					}
					SessionDetailActivityBaseAdapter sessionDetailActivityBaseAdapter=new SessionDetailActivityBaseAdapter(SessionDetailActivity.this,R.layout.activity_session_detail_header,tblusersessiondtos);
					listViewsessiondetail.setAdapter(sessionDetailActivityBaseAdapter);
				}
				// A full page means more records may follow, a shorter one means this is the last:
				// with COUNT 10, 10 rows show the arrow and 7 hide it.
				if(tblusersessiondtos.size()==COUNT){
					btnnext.setVisibility(View.VISIBLE);
				}else{
					btnnext.setVisibility(View.INVISIBLE);
				}
				// Previous is hidden only on the first page, where BEGININDEX is 1.
				if(BEGININDEX==1){
					btnprevious.setVisibility(View.INVISIBLE);
				}else{
					btnprevious.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public Tbluserdto getLoginCredential() {
			return this.logindto;
		}
		

		public void setLoginCredential(Tbluserdto loginCredential) {
			logindto = loginCredential;
			
		}
		
		public void setRequestDTO(IRequestDTO requestDTO){
			this.requestDTO=requestDTO;
		}
	}

		/**
		 * Gives the base activity a reference to this screen.
		 */
		@Override
	protected Activity getCurrentActivity() {
		return this;
	}

}
