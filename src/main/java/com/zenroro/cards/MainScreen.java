/*
 * Lets the user build a card from a background picture and a message, then passes both on to
 * DoneScreen. onCreate shows a banner ad and wires six buttons. The photo button starts a picker
 * for a result, and onActivityResult stores the pick either as a file path or as a drawable
 * resource id. Message text, color, size and vertical placement come from static CommonFunctions
 * fields, which onResume reapplies each time the screen comes back to the front. Done proceeds
 * only when both an image and non-empty text are present.
 */
package com.zenroro.cards;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainScreen extends Activity {
	
	public FrameLayout frm01 = null;
	private TextView txtMessageDet = null;
	/**
	 * Request code that onActivityResult matches to recognise replies from the gallery screen.
	 */
	private int ACT_PICKIMAGE = 30;
	/**
	 * True when imgPath holds a drawable resource id rather than a file path; it is sent to
	 * DoneScreen as "type".
	 */
	private boolean chkResource = false;
	/**
	 * Stays null until a picture is picked, which keeps Done blocked.
	 */
	private String imgPath = null;
	private AdView adView;
	private Button btnBack,btnInsertText,btnInsertPhoto,btnEditText,btnHelp,btnDone;  
	
    
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Comes before setContentView, because Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// Create the adView
	    adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

		// Add the adView to the ad container
	    LinearLayout layout = (LinearLayout) findViewById(R.id.frmAdMob);	    
	    layout.addView(adView);

	    // Initiate a generic request to load it with an ad
	    AdRequest requestAd = new AdRequest();
	    adView.loadAd(requestAd);
		
		btnInsertText = (Button)findViewById(R.id.btnInsertText);
		btnInsertPhoto = (Button) findViewById(R.id.btnInsertPhoto);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnEditText = (Button) findViewById(R.id.btnEditText);
		btnHelp = (Button) findViewById(R.id.btnHelp);
		btnDone = (Button) findViewById(R.id.btnDone);
		txtMessageDet = (TextView)findViewById(R.id.txtMessageDet);
		frm01 = (FrameLayout) findViewById(R.id.FrameLayout01);
		// Clears the shared message and image path so a new screen starts without leftover text.
		CommonFunctions.message="";
		CommonFunctions.imagePath = "";
		
		btnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Clearing these before going back to the splash screen discards the card in
				 // progress.
				 CommonFunctions.message="";
				 CommonFunctions.imagePath = "";
				Intent intent = new Intent(MainScreen.this,SplashScreen.class);
				startActivity(intent);
				finish();
			}
		});

		btnInsertText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainScreen.this,ListQuotesScreen.class);
				startActivity(i);
			}
		});

		btnInsertPhoto.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainScreen.this,GalleryPage.class);
				// Started for a result so the pick returns through onActivityResult with
				// ACT_PICKIMAGE.
				startActivityForResult(i, ACT_PICKIMAGE);
			}
		});

		btnEditText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainScreen.this,SettingsScreen.class);
				startActivity(i);
			}
		});


		btnHelp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainScreen.this,HelpScreen.class);
				startActivity(i);
			}
		});


		btnDone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String txt = txtMessageDet.getText().toString();
				
				// Both parts are required; for example, typed text with no picture leaves imgPath
				// null and shows the toast instead.
				if(imgPath!=null && txt!=null && !txt.equals(""))
				{
					Intent i = new Intent(MainScreen.this,DoneScreen.class);
					i.putExtra("type", chkResource);
					i.putExtra("imagePath", imgPath);
					startActivity(i);
				}
				else
				{
					Toast.makeText(MainScreen.this, "Image and Text both should be selected", Toast.LENGTH_LONG).show();
				}
			}
		});
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Result code 1 carries a file path under "ImagePath", which is decoded into a bitmap for
		// the background.
		if(requestCode == ACT_PICKIMAGE && resultCode == 1)
		{
			imgPath = data.getStringExtra("ImagePath");
			frm01.setBackgroundDrawable(new BitmapDrawable(data.getStringExtra("ImagePath")));
			chkResource = false;
		}
		else if(requestCode == ACT_PICKIMAGE && resultCode == 2)
		{
			// Result code 2 carries a resource id, which is stored as its decimal string; the
			// "type" flag sent on Done tells the two forms apart.
			imgPath = String.valueOf(data.getIntExtra("Drawable", 0));
			frm01.setBackgroundResource(data.getIntExtra("Drawable", 0));
			chkResource = true;
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		String text = CommonFunctions.message;
		Log.e("log txtColor", String.valueOf(CommonFunctions.txtColor));
		txtMessageDet.setTextColor(CommonFunctions.txtColor);
		txtMessageDet.setTextSize(CommonFunctions.txtSize);
		// A null or empty shared message leaves the text already shown untouched.
		if(text!=null && !text.equals(""))
			txtMessageDet.setText(text);
		// isTop is checked before isMiddle, and with neither set the text sits at the bottom; all
		// three keep left alignment.
		if(CommonFunctions.isTop)
		{
			txtMessageDet.setGravity(Gravity.LEFT|Gravity.TOP);
		}
		else if(CommonFunctions.isMiddle)
		{
			txtMessageDet.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
		}
		else	
		{
			txtMessageDet.setGravity(Gravity.LEFT| Gravity.BOTTOM);
		}
		
		
	}
	
	
	@Override
	  public void onDestroy() {
	    // Releases the ad view before the activity is torn down.
	    if (adView != null) {
	      adView.destroy();
	    }
	    super.onDestroy();
	  }
	
	 
	
}
