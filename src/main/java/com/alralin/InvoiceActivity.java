/*
 * Shows the user's invoices. On creation it reads the saved username and password, asks the server
 * for up to 100 invoices starting at index 1, and shows the result in an expandable list. The
 * request runs through RestRequestTask, which calls back into InvoiceCommand for the URL,
 * credentials and response class and for the pre- and post-execution steps. If the server says the
 * count is over its limit, the command resends the same request with 10 fewer items. On success it
 * reverses the list and binds it to an adapter; on any other code it shows an error dialog whose
 * OK button returns home.
 */
package com.alralin;

import android.annotation.SuppressLint;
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

import com.alralin.dto.Tblinvoicedto;
import com.alralin.dto.Tblinvoicerequestdto;
import com.alralin.dto.Tblinvoiceresponsedto;
import com.alralin.dto.Tbluserdto;
import com.alralin.utility.AlralinConstants;
import com.alralin.utility.AlralinUtilities;
import com.alralin.utility.ICommand;
import com.alralin.utility.IRequestDTO;
import com.alralin.utility.IResponseDTO;
import com.alralin.utility.ResponseConstants;
import com.alralin.utility.RestRequestTask;

import java.util.Collections;
import java.util.List;

/**
 * This activity is used to display invoice details on UI
 */
@SuppressLint("NewApi")
public class InvoiceActivity extends CustomActivity {

	/**
	 * Overridden method from Activity class called on creation of activity.
	 * Overridden method from parent Class of this activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_invoice);

		// reads the stored login credentials
		SharedPreferences preference = getSharedPreferences(
				AlralinConstants.SHARED_PREF, 0);
		Tbluserdto tbluserdto = new Tbluserdto();
		// Missing credentials fall back to empty strings rather than null, so the request is still
		// sent.
		tbluserdto.setUsername(preference.getString(AlralinConstants.USERNAME_PREF, ""));
		tbluserdto.setPassword(preference.getString(AlralinConstants.PASSWORD_PREF, ""));
		TextView txt = (TextView) findViewById(R.id.txttitle);
		txt.setText("MY BILL");
		Tbluserdto logindto = (Tbluserdto) tbluserdto.clone();

		Tblinvoicerequestdto tblinvoicerequestdto = new Tblinvoicerequestdto();
		tblinvoicerequestdto.setBeginindex(1);
		// Starting size; each over-limit reply shrinks it by 10, so at most ten requests are made
		// (100, 90, ..., 10).
		tblinvoicerequestdto.setCount(100);
		InvoiceCommand invoiceCommand = new InvoiceCommand();
		invoiceCommand.setLoginCredential(logindto);
		invoiceCommand.setRequestDTO(tblinvoicerequestdto);
		RestRequestTask asyncTask = new RestRequestTask(invoiceCommand);
		asyncTask.execute(tblinvoicerequestdto);

		showMenu();
		
		ImageView imgHome = (ImageView)findViewById(R.id.thumbnail_view);
    	imgHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				goToHome();
			}
		});
	}

	/**
	 * Class that send request to web service for getting invoice details.
	 */
	private class InvoiceCommand implements ICommand {
		/**
		 * One progress dialog per command; each retry creates a new command and so shows its own
		 * dialog.
		 */
		ProgressDialog dialog = null;
		private Tbluserdto logindto = null;
		/**
		 * Kept so an over-limit reply can resend this same request object with a smaller count.
		 */
		private IRequestDTO requestDTO = null;

		@Override
		public String getURL() {
			return AlralinUtilities.get24onlineIPAddress()
					+ "/24online/service/MyAccountService/invoiceDetail";
		}

		@Override
		public void onPreExecute() {
			dialog = ProgressDialog.show(InvoiceActivity.this, "Processing",
					"Please Wait");
		}

		@Override
		public void onPostExecute(IResponseDTO responseDTO) {
			if ((dialog != null) && dialog.isShowing()) {
				dialog.dismiss();
			}
			// A null response is treated as no invoices and is shown without the warning icon.
			if (responseDTO == null) {
				showDialog("No invoice found to be displayed", true);
			} else {
				// This cast throws ClassCastException if any IResponseDTO type other than
				// Tblinvoiceresponsedto arrives.
				Tblinvoiceresponsedto tblinvoiceresponsedto = (Tblinvoiceresponsedto) responseDTO;
				if (tblinvoiceresponsedto.getResponsecode() == ResponseConstants.COUNT_GREATER_THAN_MAX_LIMIT) {
					// retry with a smaller count
					Tblinvoicerequestdto tblinvoicerequestdto = (Tblinvoicerequestdto) requestDTO;
					tblinvoicerequestdto.setCount(tblinvoicerequestdto
							.getCount() - 10);
					if (tblinvoicerequestdto.getCount() > 0) {
						InvoiceCommand invoiceCommand = new InvoiceCommand();
						invoiceCommand.setLoginCredential(getLoginCredential());
						invoiceCommand.setRequestDTO(tblinvoicerequestdto);
						RestRequestTask asyncTask = new RestRequestTask(invoiceCommand);
						asyncTask.execute(tblinvoicerequestdto);
					}
				} else if (tblinvoiceresponsedto.getResponsecode() == ResponseConstants.SUCCESS) {
					List<Tblinvoicedto> tblinvoicedtos = tblinvoiceresponsedto
							.getResponsemsg();
					if (tblinvoicedtos != null) {
						// Reversed in place, so the adapter shows the server's order back to
						// front.
						Collections.reverse(tblinvoicedtos);
						Log.d("com.alralin.InvoiceActivity",
								tblinvoicedtos.toString());
						ExpandableListView listViewinvoice = (ExpandableListView) InvoiceActivity.this
								.findViewById(R.id.listViewinvoice);
						InvoiceActivityBaseAdapter invoiceActivityBaseAdapter = new InvoiceActivityBaseAdapter(
								InvoiceActivity.this, tblinvoicedtos);
						listViewinvoice.setAdapter(invoiceActivityBaseAdapter);

						// Below API 18 only setIndicatorBounds exists; from 18 on, the
						// start/end-relative variant is used. Both get the same values: the list's
						// right edge and width, each minus a dp offset converted to pixels.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
							listViewinvoice
									.setIndicatorBounds(
											listViewinvoice.getRight()
													- AlralinUtilities.getPixelFromDips(
															getResources(),
															AlralinUtilities
																	.getStart()),
											listViewinvoice.getWidth()
													- AlralinUtilities.getPixelFromDips(
															getResources(),
															AlralinUtilities
																	.getEnd()));
						} else {
							listViewinvoice
									.setIndicatorBoundsRelative(
											listViewinvoice.getRight()
													- AlralinUtilities.getPixelFromDips(
															getResources(),
															AlralinUtilities
																	.getStart()),
											listViewinvoice.getWidth()
													- AlralinUtilities.getPixelFromDips(
															getResources(),
															AlralinUtilities
																	.getEnd()));
						}

					} 
				} else {
					// The OK listener set by showDialog is replaced so that OK both dismisses the
					// dialog and navigates home.
					final Dialog alertDialog = InvoiceActivity.this
							.showDialog("Something went wrong.Please try again later.");
					Button btnok = (Button) alertDialog
							.findViewById(R.id.btnok);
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
			return Tblinvoiceresponsedto.class;
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public Tbluserdto getLoginCredential() {
			return this.logindto;
		}

		public void setLoginCredential(Tbluserdto logindto) {
			this.logindto = logindto;
		}

		public void setRequestDTO(IRequestDTO requestDTO) {
			this.requestDTO = requestDTO;
		}

	}

}
