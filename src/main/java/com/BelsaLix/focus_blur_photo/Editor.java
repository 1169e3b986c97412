/*
 * Turns a picked photo into a square composition: a blurred copy fills the backdrop, and the photo
 * itself sits in a swappable shape layer above it. Both bitmaps come from the static
 * home_activity.selectedBitmap. onCreate sizes rootLayout to a width-by-width square, fills
 * previewBitmap and sourceBitmap, blurs a center crop into blurimageview, then builds the default
 * shape layer. The four option buttons toggle horizontal scroll panels (frames, patterns, colors,
 * gradients), and the change methods paint backgroundLayer, the current shape layer. Stickers
 * stack in sticker_layout. Saving draws rootLayout into a bitmap and writes it as a PNG
 * (saveImage) or a JPEG (save button) before ShareActivity opens.
 */
package com.BelsaLix.focus_blur_photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * State here is shared across the screen's flow. The bitmaps, backgroundLayer, the open panel and
 * savedUri are set by one method and read by another. The static fields stay readable from other
 * classes without an Editor instance.
 */
@SuppressLint("WrongConstant")
public class Editor extends Activity

{

    private LinearLayout bannerContainer;
    /**
     * loadBannerAd receives this field's current value; nothing shown here assigns it.
     */
    private com.google.android.gms.ads.AdView adView;
    public static String savedImagePath;
	/**
	 * Set twice during onCreate. readIntentAndScreen makes screenHeight equal to the width, then
	 * loadSourceImage overwrites both with the real display size. On a 1080 x 2340 display they
	 * end as 1080 and 2340.
	 */
	static int screenWidth;
	int alpha = 255;
	static int screenHeight;
	/**
	 * Newest sticker added by stickerSelected; earlier stickers stay in sticker_layout but are no
	 * longer referenced here.
	 */
	StickerView stickerView = null;
	/**
	 * The shape layer inserted by addLayoutAsPerIndex and the target of every changeBackground
	 * method; null until that method first runs.
	 */
	View backgroundLayer = null;
	
    /**
     * fileUriString and jpegFileName both describe the newest JPEG and are set before it is
     * written.
     */
    private String fileUriString;
    private String jpegFileName;
	/**
	 * Same reference as home_activity.selectedBitmap, uncropped, and shown inside the shape layer.
	 */
	Bitmap sourceBitmap = null;
	/**
	 * Starts as the selected bitmap; setupBlurPreview replaces it with a width-by-width center
	 * crop.
	 */
	Bitmap previewBitmap = null;
	String imageUri=null;
	 /**
	  * The highlighted option button and its open panel, set together by the four open methods and
	  * cleared by hideOptionPanel.
	  */
	 View selectedOptionView;	 
	 HorizontalScrollView  optionScrollView;
	 Boolean stickerChosen = false;
	 /**
	  * Passed to ScriptIntrinsicBlur.setRadius, which accepts only values above 0 and up to 25.
	  */
	 int blurRadius = 24;
	 /**
	  * File URI of the newest PNG from saveBitmapToFile, read by saveImage for the share extra.
	  */
	 Uri savedUri = null;	 
	 Uri pendingUri = null;
	 
	 int smallSize = 10;
	 int mediumSize = 20;
	 /**
	  * Used as the label's view id, so addBlurLabel can find an existing label and reuse it
	  * instead of adding a second one.
	  */
	 int textLabelId = 30;
	 private ImageView saveImageView;
	/**
	 * Checked for null before use; nothing shown here assigns them.
	 */
	private EditableView primaryEditable,secondaryEditable;
	/**
	 * Last rootLayout capture from captureAndSave; static, so it outlives this activity instance.
	 */
	public static Bitmap lastBitmap ;
	private AdManager adHelper;
	FrameLayout frameContainer;
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editorlayout);
		
		 // Each panel opener replaces this helper with a new AdManager and loads another
		 // interstitial.
		 adHelper = new AdManager(this);

		adHelper.loadInterstitialAd();
		frameContainer = findViewById(R.id.frammaiin);

		bannerContainer = findViewById(R.id.banner_container);
		adHelper.loadBannerAd(bannerContainer, adView);
		
		
		
		saveImageView = findViewById(R.id.saveimage);
		saveImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Both editables leave edit mode before the capture, so the snapshot draws them in
				// that state.
				if (primaryEditable != null) {
					Log.e("okk", "onTouch: touch");
					primaryEditable.setInEdit(false);
				}

				if (secondaryEditable != null) {
					Log.e("okk", "onTouch: touch");
					secondaryEditable.setInEdit(false);
				}

				// captureAndSave runs synchronously, so lastBitmap and savedImagePath already hold
				// this capture when ShareActivity starts.
				captureAndSave();

				Intent share = new Intent(Editor.this, ShareActivity.class);
				startActivity(share);
			}
		});
				
		// The request is asynchronous and its boolean result is ignored. onCreate carries on at
		// once, and the answer arrives in onRequestPermissionsResult under code 51.
		requestStoragePermission(51);
		sizeRootLayout();
		// Order matters. readIntentAndScreen must fill previewBitmap before setupBlurPreview crops
		// and blurs it. loadSourceImage must fill sourceBitmap before addLayoutAsPerIndex puts it
		// into the shape layer.
		readIntentAndScreen();
		setupBlurPreview();
		loadSourceImage();

		addLayoutAsPerIndex(null);
	}

	/**
	 * Stores the image_Uri extra in imageUri and sets a square screen size from the display width.
	 * It then takes the selected bitmap reference into previewBitmap, null when none was chosen.
	 */
	public void readIntentAndScreen() {

		Intent intentEditor = getIntent();
		imageUri = intentEditor.getStringExtra("image_Uri");

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = screenWidth;

		if (pendingUri == null) {
			System.out.println(pendingUri);
		}

		// previewBitmap must end non-null for setupBlurPreview, because cropToFit reads its width
		// and height.
		previewBitmap =null;
		if(home_activity.selectedBitmap==null){
			previewBitmap = null;
		}
		else{
			previewBitmap =home_activity.selectedBitmap;
		}
	}	
		
	
	   /**
	    * Changes rootLayout's existing params in place to width x width. A 1080 px wide display
	    * gives a 1080 x 1080 canvas, and every capture of rootLayout takes this size. Called from
	    * onCreate before the first layout pass, so that pass uses the new size without a
	    * requestLayout.
	    */
	   public void sizeRootLayout()
	   {
	       DisplayMetrics dm = getResources().getDisplayMetrics();  
	       int width = dm.widthPixels;
	             
	       RelativeLayout root = findViewById(R.id.rootLayout);
	       android.view.ViewGroup.LayoutParams lp = root.getLayoutParams();
	       lp.width = width;
	       lp.height = width;
	    }
	   
	   /**
	    * Center-crops previewBitmap to the display width, shows a blurred copy in blurimageview,
	    * and uses the crop itself as the thumbnail of the three clearing buttons.
	    */
	   public void setupBlurPreview()
	   {
		   DisplayMetrics dm = getResources().getDisplayMetrics();
		   int wid=dm.widthPixels;
		   
		   // cropToFit takes height before width; both get wid, so the argument order does not
		   // matter here.
		   previewBitmap = cropToFit(previewBitmap, wid, wid);
		   
		   ImageView blurImageView = findViewById(R.id.blurimageview);
		   // blurBitmap returns a new bitmap, so previewBitmap itself stays unblurred for the
		   // thumbnails below.
		   blurImageView.setImageBitmap(blurBitmap(blurRadius, previewBitmap));
		   
		   ImageButton gradientClearButton = findViewById(R.id.option_gar_0);
		   ImageButton patternClearButton = findViewById(R.id.option_pat_0);
		   ImageButton colorClearButton = findViewById(R.id.option_clr_0);
		   
		   colorClearButton.setImageBitmap(previewBitmap);
		   gradientClearButton.setImageBitmap(previewBitmap);
		   patternClearButton.setImageBitmap(previewBitmap);		   
	   }
	   
	   /**
	    * Records the full display size in the static fields and takes the selected bitmap
	    * reference into sourceBitmap, null when none was chosen. Must run before
	    * addLayoutAsPerIndex reads sourceBitmap.
	    */
	   public void loadSourceImage()
	   {
		   DisplayMetrics dm = getResources().getDisplayMetrics();
		   int wid=dm.widthPixels;
		   int hei=dm.heightPixels;
		   
		   screenWidth=wid;
		    screenHeight=hei;

		   if(pendingUri == null){
			   System.out.println(pendingUri);
			}
			sourceBitmap =null;
			if(home_activity.selectedBitmap==null){
				sourceBitmap = null;
			}
			else{
				sourceBitmap =home_activity.selectedBitmap;
			}
		   
	   }
		
	    /**
	     * Runs before another panel opens, so at most one panel shows and one button stays
	     * highlighted. Sticker controls are hidden as well.
	     */
	    public void hideOptionPanel(){
	    	
	    	//hide the sticker controls
	    	hideStickerControls();
	    	
	    	//returns to its original color
	    	if(selectedOptionView!=null)selectedOptionView.setBackgroundColor(Color.TRANSPARENT);
	    	      
	    	if(optionScrollView!=null)optionScrollView.setVisibility(View.INVISIBLE);
	    }	
	    
		/**
		 * Toggles the frame panel. A tap while it is visible hides it, clears the button highlight
		 * and returns before hideOptionPanel. Otherwise the previous panel closes and this one
		 * opens. The pattern, color and gradient openers follow the same steps with their own
		 * panel.
		 */
		public void openFrameScroolView(View view)
		{
		  	adHelper = new AdManager(this);

			adHelper.loadInterstitialAd();
			HorizontalScrollView scrollView = findViewById(R.id.frameScrollview);
			
			// Closing leaves selectedOptionView and optionScrollView pointing at this panel; a
			// later hideOptionPanel only hides it again.
			if(scrollView.getVisibility()==View.VISIBLE)
			{
				view.setBackgroundColor(Color.TRANSPARENT);
				scrollView.setVisibility(View.INVISIBLE);	
			    return;
			}
						
		    this.hideOptionPanel();
			view.setBackgroundColor(Color.LTGRAY);
			scrollView.setVisibility(View.VISIBLE);
		    selectedOptionView=view;
		    
		    optionScrollView = scrollView;
		    
		    
		}

	    /**
	     * The clicked view's id picks ShapeLayout1 to 11. A null view, as from onCreate, or an
	     * unknown id falls back to ShapeLayout1. Any old layer with id shapelayout is removed
	     * first, and the new one goes in at child index 1. The sticker layer and label are then
	     * raised above it.
	     */
	    public void addLayoutAsPerIndex(View view ){
	    	int index = 0;	    	
	    	
	    	if(view != null) index = view.getId();
	    	
	    	//add image layout
	    	RelativeLayout shapeLayer = null;	    	   	    
	    	
	    	RelativeLayout rltlayoutContainer = findViewById(R.id.rootLayout);
	    	try
	    	{
		    	// Errors while removing the old layer are swallowed, and the new layer is still
		    	// built and added.
		    	if(rltlayoutContainer.getChildCount() >=2)
		    	{
		    		RelativeLayout oldShapeLayer = findViewById(R.id.shapelayout);
		    		if(oldShapeLayer!=null)
			    	{
		    			rltlayoutContainer.removeView(oldShapeLayer);
			    	}
		    	}	    			    	
	    	}
	    	catch(Exception e)
	    	{
	    		
	    	}
	    	switch (index) {
	    	case R.id.option_bg_1:
    			shapeLayer = new ShapeLayout1(this);
    			break;
    		case R.id.option_bg_2:
    			shapeLayer = new ShapeLayout2(this);
    			break;
    		case R.id.option_bg_3:
    			shapeLayer = new ShapeLayout3(this);
    			break;
    		case R.id.option_bg_4:
    			shapeLayer = new ShapeLayout4(this);
    			break;
    		case R.id.option_bg_5:
    			shapeLayer = new ShapeLayout5(this);
    			break;
    		case R.id.option_bg_6:
    			shapeLayer = new ShapeLayout6(this);
    			break;
    		case R.id.option_bg_7:
    			shapeLayer = new ShapeLayout7(this);
    			break;
    		case R.id.option_bg_8:
    			shapeLayer = new ShapeLayout8(this);
    			break;
    		case R.id.option_bg_9:
    			shapeLayer = new ShapeLayout9(this);
    			break;
    		case R.id.option_bg_10:
    			shapeLayer = new ShapeLayout10(this);
    			break;
    		case R.id.option_bg_11:
    			shapeLayer = new ShapeLayout11(this);
    			break;
    		default:
    			shapeLayer = new ShapeLayout1(this);
    			break;
	    	}
	    	// This id lets the next call find this layer and remove it.
	    	shapeLayer.setId(R.id.shapelayout);
	    	BlurredImageView blurredImageView = new BlurredImageView(this);
	    	// sourceBitmap may be null, which leaves the image view empty.
	    	blurredImageView.setImageBitmap(sourceBitmap);
	    	shapeLayer.addView(blurredImageView);
	    	shapeLayer.setBackgroundColor(Color.RED);
	    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	    	params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
	    	
	    	shapeLayer.setLayoutParams(params);	    	
	    	// This replaces the red set above with fully transparent white, so the layer shows no
	    	// color until a change method sets one.
	    	shapeLayer.setBackgroundColor(Color.argb(0, 255, 255, 255));
	    		    	
	    	// Index 1 puts the layer above the child at index 0 and below the children added after
	    	// it.
	    	rltlayoutContainer.addView(shapeLayer, 1);

	    	// The newly created layer carries none of the old layer's color, pattern or gradient,
	    	// because change methods now paint it instead.
	    	backgroundLayer = shapeLayer;	    	
	    	
	    	//bring the sticker layout to front
	    	RelativeLayout stickerContainer = findViewById(R.id.sticker_layout);
	    	// Re-raised so stickers stay above the new shape layer; addBlurLabel then raises the
	    	// label above both.
	    	stickerContainer.bringToFront();
	    	
	    	addBlurLabel();
	    }	    
	    
	    /**
	     * Reuses the label found by id 30 and only brings it to the front. Otherwise it builds
	     * white text at alpha 150 of 255, with a font loaded from the app's assets, pinned to the
	     * bottom-right of rootLayout.
	     */
	    public void addBlurLabel()
	    {
	    	TextView tv = findViewById(textLabelId);
	    	if(tv != null)
	    	{
	    		tv.bringToFront();
	    		return;
	    	}
	    	    	
	    	tv = new TextView(this);	    	
	    	tv.setText("Blur Square");
	    	tv.setId(textLabelId);
	    	tv.setTextColor(Color.argb(150, 255, 255, 255));
	    	Typeface myTypeFace = Typeface.createFromAsset(getAssets(),"fonts/Back To back.ttf");
	    	tv.setTypeface(myTypeFace);

	    	//add the text view to layout
	    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    	params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    	params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    	tv.setLayoutParams(params);
	    	
	    	RelativeLayout rltlayoutContainer = findViewById(R.id.rootLayout);
	    	rltlayoutContainer.addView(tv);
	    }
		   
		/**
		 * Same toggle steps as openFrameScroolView, for the pattern panel.
		 */
		public void openPatternScroolView(View view)
		{
		  	adHelper = new AdManager(this);

			adHelper.loadInterstitialAd();
			HorizontalScrollView scrollView = findViewById(R.id.patterOptionScrollview);
			
			if(scrollView.getVisibility()==View.VISIBLE)
			{
				view.setBackgroundColor(Color.TRANSPARENT);
				scrollView.setVisibility(View.INVISIBLE);	
			    return;
			}			
			
		    this.hideOptionPanel();
			view.setBackgroundColor(Color.LTGRAY);
			scrollView.setVisibility(View.VISIBLE);
		    selectedOptionView=view;
		    
		    optionScrollView = scrollView;
		}	
		   
		/**
		 * option_pat_0 clears backgroundLayer to transparent, and the other ids set a pattern
		 * drawable as its background. Ids outside the cases change nothing. backgroundLayer must
		 * be set, which onCreate's addLayoutAsPerIndex ensures.
		 */
		@SuppressLint("NewApi")
		 public void changeBackgroundpattern(View view){
			
			switch (view.getId()){ 
			case R.id.option_pat_0: backgroundLayer.setBackgroundColor(Color.TRANSPARENT);
                 break;
			case R.id.option_pat_1: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.newpattern));
			     break;
			case R.id.option_pat_2: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.patternfile2));
			     break;
			case R.id.option_pat_3: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.patternfile3));
			     break;
			case R.id.option_pat_4: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.patternfile4));
			     break;
			case R.id.option_pat_5: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.patternfile5));
			     break;
			case R.id.option_pat_6: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.patternfile6));
			     break;
			case R.id.option_pat_7: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.patternfile7));
			     break;
			case R.id.option_pat_8: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.patternfile8));
			     break;
			case R.id.option_pat_9: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.patternfile9));
			     break;
			case R.id.option_pat_10: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.patternfile10));
		         break;			
				 
		   }
		}
			
		 /**
		  * Same toggle steps as openFrameScroolView, for the color panel.
		  */
		 public void openColorScroolView(View view)
			{		
			  	adHelper = new AdManager(this);

				adHelper.loadInterstitialAd();
				HorizontalScrollView scrollView = findViewById(R.id.colorOptionScrollview);
				
				if(scrollView.getVisibility()==View.VISIBLE)
				{
					view.setBackgroundColor(Color.TRANSPARENT);
					scrollView.setVisibility(View.INVISIBLE);	
				    return;
				}				
				
			    this.hideOptionPanel();
				view.setBackgroundColor(Color.LTGRAY);
				scrollView.setVisibility(View.VISIBLE);
			    selectedOptionView=view;
			    
			    optionScrollView = scrollView;
			    
			    
			}
			   
			 /**
			  * option_clr_0 clears backgroundLayer to transparent; each other id sets a solid
			  * color parsed from its hex string. Ids outside the cases change nothing.
			  */
			 public void changeBackgroundColor(View view){
					
					switch (view.getId()){ 
					case R.id.option_clr_0: backgroundLayer.setBackgroundColor(Color.TRANSPARENT);
                          break;
					case R.id.option_clr_1: backgroundLayer.setBackgroundColor(Color.parseColor("#ffffff"));
					     break;
					case R.id.option_clr_2: backgroundLayer.setBackgroundColor(Color.parseColor("#FF014E"));
					     break;
					case R.id.option_clr_3: backgroundLayer.setBackgroundColor(Color.parseColor("#1FE1FE"));
					     break;
					case R.id.option_clr_4: backgroundLayer.setBackgroundColor(Color.parseColor("#00FFA5"));
					     break;
					case R.id.option_clr_5: backgroundLayer.setBackgroundColor(Color.parseColor("#FFECDE"));
					     break;
					case R.id.option_clr_6: backgroundLayer.setBackgroundColor(Color.parseColor("#CC879E"));
					     break;
					case R.id.option_clr_7: backgroundLayer.setBackgroundColor(Color.parseColor("#A713EA"));
					     break;
					case R.id.option_clr_8: backgroundLayer.setBackgroundColor(Color.parseColor("#357C8D"));
					     break;
					case R.id.option_clr_9: backgroundLayer.setBackgroundColor(Color.parseColor("#FFC0CB"));
				         break;
				    case R.id.option_clr_10: backgroundLayer.setBackgroundColor(Color.parseColor("#FF6A6A"));
				         break;
				    case R.id.option_clr_11: backgroundLayer.setBackgroundColor(Color.parseColor("#D19FE8"));
				         break;
				    case R.id.option_clr_12: backgroundLayer.setBackgroundColor(Color.parseColor("#A4F9DF"));
				         break;	        
				    case R.id.option_clr_13: backgroundLayer.setBackgroundColor(Color.parseColor("#FFFF00"));
					     break;
					case R.id.option_clr_14: backgroundLayer.setBackgroundColor(Color.parseColor("#F132B8"));
					     break;
				    case R.id.option_clr_15: backgroundLayer.setBackgroundColor(Color.parseColor("#D7EF1F"));
					     break;	
					     
							 
					   }
					}
				
				/**
				 * Same toggle steps as openFrameScroolView, for the gradient panel.
				 */
				public void openGradientScrollView(View view)
				{
					
				  	adHelper = new AdManager(this);

					adHelper.loadInterstitialAd();
					HorizontalScrollView scrollView = findViewById(R.id.gradientOptionScrollview);
					
					if(scrollView.getVisibility()==View.VISIBLE)
					{
						view.setBackgroundColor(Color.TRANSPARENT);
						scrollView.setVisibility(View.INVISIBLE);	
					    return;
					}					
					
				    this.hideOptionPanel();
					view.setBackgroundColor(Color.LTGRAY);
					scrollView.setVisibility(View.VISIBLE);
				    selectedOptionView=view;
				    optionScrollView = scrollView;
				    				    
				}
				
				/**
				 * option_gar_0 clears to transparent; the other ids set a gradient drawable on
				 * backgroundLayer. Ids outside the cases change nothing.
				 */
				@SuppressLint("NewApi")
				public void changeBackgroundGradient(View view){
					
					switch (view.getId()){ 
					case R.id.option_gar_0: backgroundLayer.setBackgroundColor(Color.TRANSPARENT);
                         break;
					case R.id.option_gar_1: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.gradient1));
					     break;
					case R.id.option_gar_2: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.gradient2));
					     break;					
					case R.id.option_gar_3: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.gradient3));
					     break;
					case R.id.option_gar_4: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.gradient4));
					     break;
					case R.id.option_gar_5: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.gradient5));
					     break;					
					case R.id.option_gar_6: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.gradient6));
					     break;
					case R.id.option_gar_7: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.gradient7));
					     break;
					case R.id.option_gar_8: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.gradient8));
					     break;						
					case R.id.option_gar_9: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.gradient9));
					     break;	
				    case R.id.option_gar_10: backgroundLayer.setBackground(this.getResources().getDrawable(R.drawable.gradient10));
					     break;					 
					   }
				}
				
				/**
				 * stickerChosen becomes true even when the id matches no case. Each pick adds a new
				 * StickerView to sticker_layout, and stickerView is that newest sticker.
				 */
				public void stickerSelected(View view){
					stickerChosen = true;
					// The sticker joins sticker_layout before its drawable is set.
					stickerView = new StickerView(this);
					((RelativeLayout) findViewById(R.id.sticker_layout)).addView(stickerView);
					switch (view.getId()){ 
					case R.id.option_sticker_1: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker1));
					     break;
					case R.id.option_sticker_2: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker2));
					     break;
					case R.id.option_sticker_3: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker3));
					     break;
					case R.id.option_sticker_4: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker4));
					     break;
					case R.id.option_sticker_5: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker5));
					     break;
					case R.id.option_sticker_6: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker6));
					     break;
					case R.id.option_sticker_7: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker7));
					     break;
					case R.id.option_sticker_8: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker8));
					     break;
					case R.id.option_sticker_9: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker9));
					     break;
					case R.id.option_sticker_10: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker10));
					     break;
					case R.id.option_sticker_11: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker11));
					     break;
					case R.id.option_sticker_12: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker12));
					     break;
					case R.id.option_sticker_13: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker13));
					     break;
					case R.id.option_sticker_14: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker14));
					     break;
					case R.id.option_sticker_15: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker15));
					     break;
					case R.id.option_sticker_16: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker16));
					     break;
					case R.id.option_sticker_17: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker17));
					     break;
					case R.id.option_sticker_18: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker18));
					     break;
					case R.id.option_sticker_19: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker19));
					     break;
					case R.id.option_sticker_20: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker20));
					     break;
					case R.id.option_sticker_21: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker21));
					     break;
					case R.id.option_sticker_22: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker22));
					     break;
					case R.id.option_sticker_23: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker23));
					     break;
					case R.id.option_sticker_24: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker24));
					     break;
					case R.id.option_sticker_25: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker25));
					     break;
					case R.id.option_sticker_26: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker26));
					     break;
					case R.id.option_sticker_27: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker27));
					     break;
					case R.id.option_sticker_28: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker28));
					     break;
					case R.id.option_sticker_29: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker29));
					     break;
					case R.id.option_sticker_30: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker30));
					     break;
					case R.id.option_sticker_31: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker31));
					     break;
					case R.id.option_sticker_32: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker32));
					     break;
					case R.id.option_sticker_33: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker33));
					     break;
					case R.id.option_sticker_34: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker34));
					     break;
					case R.id.option_sticker_35: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker35));
					     break;
					case R.id.option_sticker_36: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker36));
					     break;
					case R.id.option_sticker_37: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker37));
					     break;
					case R.id.option_sticker_38: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker38));
					     break;
					case R.id.option_sticker_39: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker39));
					     break;
					case R.id.option_sticker_40: stickerView.setImageDrawable(this.getResources().getDrawable(R.drawable.sticker40));
					     break;
					   }
				}
	
	/**
	 * Center-crop scaling. The scale is the larger of the two target/source ratios, so the scaled
	 * image covers the whole target and the overflow is split evenly off both sides. Example, 2000
	 * x 1000 into 1080 x 1080: scale = max(0.54, 1.08) = 1.08, giving 2160 x 1080. targetCX =
	 * (1080 - 2160) / 2 = -540, so 540 px falls off each side. The result takes the source's
	 * config.
	 */
	public Bitmap cropToFit(Bitmap orig_bmp,int c_height,int c_width){
		   
       int w_orig=orig_bmp.getWidth();
       int h_orig=orig_bmp.getHeight();
       
       //ratios
       float scale = Math.max(((float) c_width)/w_orig, ((float) c_height)/h_orig);
       
       float scaled_c_w=w_orig*scale;
       float scaled_c_h=h_orig*scale;
       
       //center it
       float targetCX=(c_width-scaled_c_w)/2;
       float targetCY=(c_height-scaled_c_h)/2;
       //set drawing rect of bmp inside cropped bmp
       //this is scaled
       RectF targetRect=new RectF(targetCX,targetCY,targetCX+scaled_c_w,targetCY+scaled_c_h);
       
       Bitmap cropped_bmp=Bitmap.createBitmap(c_width,c_height,orig_bmp.getConfig());
       
       Canvas canvas=new Canvas(cropped_bmp);
       // A null source rect draws the whole bitmap scaled into targetRect; the parts outside the
       // canvas are clipped.
       canvas.drawBitmap(orig_bmp,null,targetRect,null);
       
       return cropped_bmp;
	}
	
	/**
	 * Every child of sticker_layout is cast to StickerView, so that layout must hold only
	 * StickerViews or the cast throws. Each one hides its controls and loses its touch listener.
	 */
	public  void hideStickerControls()
	{	
		RelativeLayout layout = findViewById(R.id.sticker_layout);
		for(int i= 0; i< layout.getChildCount();i++)
		{
			  final StickerView stickerView = (StickerView)layout.getChildAt(i);
			  stickerView.setControlItemsHidden(true);
			  stickerView.setOnTouchListener(null);
		}
		
	}
	

	
	@SuppressLint("NewApi")
	private Bitmap blurBitmap(int radius, Bitmap orig_bmp) {
		 Bitmap blurredEditorBitmap = Bitmap.createBitmap( orig_bmp );
		     
		 RenderScript rs = RenderScript.create(this);
		
		 Allocation input = Allocation.createFromBitmap(
		 rs, orig_bmp, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SCRIPT);
		 Allocation output = Allocation.createTyped(rs, input.getType());
		 // Load up an instance of the specific script that we want to use.
		 ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs,
		 Element.U8_4(rs));
		 script.setInput(input);
		 // Set the blur radius
		 script.setRadius(radius);
		 // Start the ScriptIntrinisicBlur
		 script.forEach(output);
		 // Copy the output to the blurred bitmap
		 output.copyTo(blurredEditorBitmap);
		 input.destroy();
		 output.destroy();
		 script.destroy();
		 rs.destroy();
		     
		 return blurredEditorBitmap;
	}
	
/******************************************************
 *   Image saving functionality
 *****************************************************/
	
	public void saveImage(View view)
	{	
		// Captures rootLayout, writes it as a PNG and opens ShareActivity for result with request
		// code 2, passing savedUri as the "imageToShare-uri" extra. savedUri must be non-null at
		// that point, and saveBitmapToFile leaves it unchanged when the capture is null or
		// recycled.
		hideStickerControls();
		
		RelativeLayout rltLayout = findViewById(R.id.rootLayout);
		Bitmap bmp = Editor.captureView(rltLayout);
		saveBitmapToFile(bmp);

		Intent share = new Intent(this, ShareActivity.class);
		share.putExtra("imageToShare-uri", savedUri.toString());

		startActivityForResult(share, 2);// Activity is started with requestCode 2
	}

	/**
	 * Draws the view into a new ARGB_8888 bitmap of its measured size. A null view returns null. A
	 * view not yet measured has size 0, so createBitmap throws; the exception is logged and null
	 * is returned.
	 */
	public static Bitmap captureView(View view) {
	    Bitmap view_output = null;
	    if (view == null) {
	        return null;
	    }
	    try {
	        view_output = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

	        Canvas canvas = new Canvas(view_output);
	        view.draw(canvas);


	    } catch (Exception e) {
	        Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
	    }

	    return view_output;
	}
	
	@SuppressWarnings("deprecation")
	public void saveBitmapToFile(Bitmap bmp){
		// Nothing is written and savedUri is left as it was.
		if(bmp == null || bmp.isRecycled())return ;
		
		// A BlurSquare folder at the external storage root. mkdirs returns false when the folder
		// already exists, and that result is not checked.
		File directory = new File(Environment.getExternalStorageDirectory()+"/BlurSquare");
		directory.mkdirs();
		// nextInt(1000) adds a 0 to 999 suffix after the milliseconds, so two saves in the same
		// millisecond usually get different names.
		Random r = new Random();
	    // The name carries the time in milliseconds, so a later save never takes an earlier name.

		  File file = new File(directory, String.format("%s_%d_%d.png",
  		      	"blurSquare", System.currentTimeMillis(), r.nextInt(1000)));

			try {
			    FileOutputStream fos = new FileOutputStream(file);
			    try {
			        // PNG is lossless and ignores the quality value of 100. A compression error is
			        // swallowed and the stream is still closed.
			        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			    } catch (Exception e) {
			        // compression failures are ignored
			    }
			    fos.close();
			} catch (Exception e) {
			    // When opening or closing the stream throws, savedUri still points at the intended
			    // path, and MediaStore is not updated.
			    savedUri = Uri.fromFile(file.getAbsoluteFile());
			    return;
			}
			// This registration runs only when the output stream opened.
			ContentValues values = new ContentValues(3);
		    values.put(MediaStore.Images.Media.TITLE, "blurSquare");
		    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		    // DATA records the file's absolute path, so the inserted MediaStore row refers to this
		    // exact file.
		    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		    savedUri = Uri.fromFile(file.getAbsoluteFile());
		    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}
	
	/**
	 * Below API 23 the permission is granted at install, so this returns true. From API 23 on, a
	 * missing grant starts the system request with pid as its request code and returns false.
	 */
	private boolean requestStoragePermission(int pid) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int permissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pid);
				return false;
			}
		}
		return true;
	}
	/**
	 * Only request code 51, the one onCreate passes, is matched. The grant and writability checks
	 * lead to no further calls, and other codes fall through.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {

			case 51:

				// grantResults can be empty when the request is cancelled; the length check guards
				// the index.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					if (Environment.getExternalStorageDirectory().canWrite()) {
					}
				}
				break;
		}


	}
	/**
	 * Only secondaryEditable is reset here, because the save click has already reset both before
	 * calling.
	 */
	private void captureAndSave() {

		if (secondaryEditable != null) {
			Log.e("okk", "onTouch: touch");
			secondaryEditable.setInEdit(false);
		}

		// The capture is stored in the static lastBitmap before it is written, so it stays
		// available even if writing fails.
		lastBitmap = captureView(findViewById(R.id.rootLayout));
		saveJpegToAppFolder(lastBitmap);

	}
	/**
	 * Writes a JPEG into a folder named after the app_name string, at the external storage root.
	 * The name comes from the current time to the second, such as yyyyMMdd_HHmmss.jpg, so two
	 * saves within one second share a name and the later one overwrites the earlier. The path
	 * fields are set before writing, and a media scan is requested afterwards.
	 */
	private void saveJpegToAppFolder(Bitmap lastBitmap) {
		Log.v("TAG", "saveImageInCache is called");
		File sdCard= Environment.getExternalStorageDirectory();
		File dir= new File(sdCard.getAbsolutePath()+"/"+getResources().getString(R.string.app_name));
		dir.mkdirs();  //create folders where write files
		SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
		jpegFileName = s.format(new Date()) + ".jpg";
		File outFile=new File(dir,jpegFileName);
		outFile.renameTo(outFile);
		fileUriString = "file://"+sdCard.getAbsolutePath()+"/"+getResources().getString(R.string.app_name)+"/"+jpegFileName;
		savedImagePath = sdCard.getAbsolutePath()+"/"+getResources().getString(R.string.app_name)+"/"+jpegFileName;
		Log.d("cache uri=", fileUriString);
		try {
			OutputStream out = new FileOutputStream(outFile);
			// Quality 80 of 100. The output file is created when the stream opens, before compress
			// runs. Any exception from the write, including a null bitmap, is logged by the catch
			// below.
			lastBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();
		}catch(Exception e){
			Log.e("tag", "saveImage: not comparesh");
			e.printStackTrace();
		}
		// The scan runs whether or not the write succeeded. The callback arrives later on another
		// thread and only logs the path and the content URI assigned to it.
		MediaScannerConnection.scanFile(this,
				new String[] { savedImagePath }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {
						Log.i("ExternalStorage", "Scanned " + path + ":");
						Log.i("ExternalStorage", "-> uri=" + uri);
					}
				});
	}

}
