/*
 * Lets the user choose the card's picture and returns to the caller with it. A tapped grid cell
 * gives result code 2 and a bundled drawable id. The browse button instead starts the system image
 * picker; onActivityResult copies the chosen image into the cache directory and returns result
 * code 1 with that file's path. The grid is filled from PICS, with one single-entry map per
 * picture bound to the cell's ImageView. Leaving the page without choosing sets no result code
 * here.
 */
package com.zenroro.cards;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.SimpleAdapter;

/**
 * Picks the card's picture: one of the bundled pictures (result 2, its id under "Drawable") or an
 * image from the device (result 1, its file path under "ImagePath").
 */
public class GalleryPage extends Activity {

	/**
	 * Request code that onActivityResult checks to recognise the picker's reply.
	 */
	private static final int ACT_BROWSE = 1;
	/**
	 * Grid positions index this array directly, so tapping cell 4 returns R.drawable.pic5.
	 */
	private static final int[] PICS = { R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4,
			R.drawable.pic5, R.drawable.pic6, R.drawable.pic7, R.drawable.pic8, R.drawable.pic9, R.drawable.pic10,
			R.drawable.pic11, R.drawable.pic12, R.drawable.pic13, R.drawable.pic14, R.drawable.pic15 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gallery);

		List<Map<String, Integer>> cells = new ArrayList<Map<String, Integer>>();
		for (int pic : PICS)
			cells.add(Collections.singletonMap("pic", pic));
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new SimpleAdapter(this, cells, R.layout.galchild, new String[] { "pic" },
				new int[] { R.id.ImageView01 }));
		gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(2, new Intent().putExtra("Drawable", PICS[position]));
				finish();
			}
		});

		findViewById(R.id.btnBrowse).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, ACT_BROWSE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A reply to another request, a cancelled pick, or a reply without a Uri returns early and
		// leaves this page open with no result.
		if (requestCode != ACT_BROWSE || resultCode != RESULT_OK || data == null || data.getData() == null)
			return;
		// The picker hands back a content Uri; the card keeps a file path, so the image is copied.
		File image = new File(getCacheDir(), "picked_image");
		try (InputStream in = getContentResolver().openInputStream(data.getData())) {
			// The cache file name is fixed, so REPLACE_EXISTING lets a later pick overwrite the
			// earlier copy; without it a second pick would fail with an IOException and take the
			// early return below.
			Files.copy(in, image.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			Log.e("GalleryPage", "could not read the picked image", e);
			// When the image cannot be read, the page stays open and sets no result.
			return;
		}
		// The path of the cached copy is what the caller receives, not the picker's Uri.
		setResult(1, new Intent().putExtra("ImagePath", image.getPath()));
		finish();
	}
}
