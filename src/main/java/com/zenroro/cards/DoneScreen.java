package com.zenroro.cards;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows the finished card: the picture from the extras and the text as it was styled.
 */
public class DoneScreen extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main2);

		FrameLayout frmFinal = (FrameLayout) findViewById(R.id.frmFinal);
		String imagePath = getIntent().getStringExtra("imagePath");
		// "type" is true when imagePath holds a drawable id, false when it holds a file path.
		if (getIntent().getBooleanExtra("type", false))
			frmFinal.setBackgroundResource(Integer.parseInt(imagePath));
		else
			frmFinal.setBackgroundDrawable(new BitmapDrawable(imagePath));

		TextView txtMessage = (TextView) findViewById(R.id.txtMessageDet);
		txtMessage.setText(CommonFunctions.message);
		txtMessage.setTextColor(CommonFunctions.txtColor);
		txtMessage.setTextSize(CommonFunctions.txtSize);
		txtMessage.setGravity(Gravity.LEFT | (CommonFunctions.isTop ? Gravity.TOP
				: CommonFunctions.isMiddle ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM));
	}
}
