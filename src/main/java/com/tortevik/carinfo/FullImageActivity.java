/*
 * Shows one image full screen with a zoom-in animation. The image URI comes from an Intent extra,
 * and the loader runs with caching off. The activity registers itself as the animation listener,
 * but all three callbacks are empty.
 */
package com.tortevik.carinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tortevik.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.telnenor.security.kagkrrk0k7io6h4bai78sgbv8t;

public class FullImageActivity extends Activity implements Animation.AnimationListener {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	Animation animZoomIn;
	ImageView imgPoster;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zoom_in);
		// Uses the shared singleton loader, which must be initialised before displayImage below.
		imageLoader.init(ImageLoaderConfiguration.createDefault(FullImageActivity.this));
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(false)
		.cacheOnDisc(false)
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
		imgPoster = (ImageView) findViewById(R.id.img_poster);
		animZoomIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in);
		animZoomIn.setAnimationListener(this);
		// The animation starts before the load is requested and runs either way. Without the
		// extra, the view animates with whatever drawable the layout gives it.
		imgPoster.startAnimation(animZoomIn);
		if(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}")) != null)
			imageLoader.displayImage(getIntent().getStringExtra(kagkrrk0k7io6h4bai78sgbv8t.matp7ou2sv57d8bri1nhpvdmls("u|q}")), imgPoster, options);
	}

	/**
	 * Empty, so nothing happens once the zoom finishes.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}
}
