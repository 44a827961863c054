/*
 * Tests the crop screen when it is started with an image path and two size extras. Saving must
 * overwrite the same file with a crop of the 40 to 30 shape and return that path with RESULT_OK.
 * Back must return RESULT_CANCELED. The extra keys come from StringDecoder.decode, and the same
 * call reads the result.
 */
package com.tortevik.crop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telnenor.security.StringDecoder;
import com.tortevik.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CropImageTest {

	/**
	 * Builds the start intent. The 40 and 30 passed here are the sizes that the shape check at the
	 * end compares against.
	 */
	private Intent start(String path) {
		return new Intent(RuntimeEnvironment.getApplication(), CropImage.class)
				.putExtra(StringDecoder.decode("u|v|"), path)
				.putExtra(StringDecoder.decode("u|vx"), 40)
				.putExtra(StringDecoder.decode("u|vy"), 30);
	}

	@Test
	public void saveWritesTheCropBackAndReturnsThePath() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
		FileOutputStream out = new FileOutputStream(file);
		// The source is a 200 by 200 JPEG, so the crop must trim one dimension to reach the 40 to
		// 30 shape.
		Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();

		Activity crop = Robolectric.buildActivity(CropImage.class, start(file.getPath())).setup().get();
		crop.findViewById(R.id.txt_crop_save).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		assertEquals(file.getPath(), shadowOf(crop).getResultIntent().getStringExtra(StringDecoder.decode("u|v|")));
		BitmapFactory.Options size = new BitmapFactory.Options();
		// inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without decoding
		// pixels.
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), size);
		// Cross-multiplying avoids integer division. A 200 wide, 150 high result gives 40 times
		// 150 = 6000 and 30 times 200 = 6000.
		assertEquals(40 * size.outHeight, 30 * size.outWidth);
	}

	@Test
	public void backCancels() {
		// A path that does not exist is enough here, because only the result code after back is
		// checked.
		Activity crop = Robolectric.buildActivity(CropImage.class, start("/nowhere.jpg")).setup().get();
		crop.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
	}
}
