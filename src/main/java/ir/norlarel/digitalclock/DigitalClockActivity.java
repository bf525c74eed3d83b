/*
 * Shows a full-screen DigitalClock whose text color and size are kept in SharedPreferences,
 * separately for landscape and portrait, with the orientation decided once from the display's
 * width and height. onCreate runs init and then main. init seeds any missing preferences, applies
 * the stored color and size for the current orientation, and wires the click handlers; main
 * attaches the size SeekBar listener. Tapping the main layout toggles the settings panel and
 * SeekBar, tapping one of eight swatch frames sets and saves a color, and tapping the text view
 * opens an about dialog built in onCreateDialog. The fields land, sb_visible and clk_flag are
 * shared state that decide which preference keys are written and whether size changes take effect.
 */
package ir.norlarel.digitalclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DigitalClock;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.adad.Adad;

/**
 * Registers itself as the single click listener for the main layout, the eight color frames and
 * the about text, and onClick dispatches on the view id.
 */
public class DigitalClockActivity extends Activity implements View.OnClickListener {

	DigitalClock dc;
	SeekBar sb;
	TextView about;
	RelativeLayout rl,mainlayout;
	/**
	 * Flipped on each tap of the main layout; true means the settings panel and SeekBar are
	 * showing.
	 */
	boolean clk_flag = false;
	/**
	 * The eight color swatches, frameLayout1 through frameLayout8, each mapped in onClick to one
	 * fixed color and one stored name.
	 */
	FrameLayout f1,f2,f3,f4,f5,f6,f7,f8;
	SharedPreferences appPrefs;
	/**
	 * One editor obtained in init and reused for every write; each put is followed by its own
	 * commit.
	 */
	SharedPreferences.Editor prefsEditor;
    WindowManager wm;
    /**
     * Set once in init, and selects the _land or _portr preference keys for both reading and
     * saving.
     */
    boolean land;
    /**
     * Mirrors clk_flag for the SeekBar listener, which ignores progress changes while this is
     * false.
     */
    boolean sb_visible;


	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

 	    // Fullscreen hides the status bar so the clock fills the screen.
 	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
 	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
 	    
        // Window features must be requested before setContentView, otherwise the framework throws,
        // so this call has to stay above the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);

        
        // init must run first, because the listener installed by main uses dc, sb, land and
        // prefsEditor, which init assigns.
        init();
        main();
    }
	
	public void init(){
		
		wm = getWindowManager();
		Display d=wm.getDefaultDisplay();
		// The comparison is strict, so a square display such as 800x800 counts as portrait.
		if(d.getWidth()>d.getHeight()){
			land=true;
		}
		else{
			land=false;
		}

		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/ok.ttf");

		dc= (DigitalClock) findViewById(R.id.digitalClock1);
		dc.setTypeface(myTypeface);
		sb= (SeekBar) findViewById(R.id.seekBar1);
		// The SeekBar starts hidden along with the panel rl; both appear only after the first tap
		// on the main layout.
		sb.setVisibility(View.INVISIBLE);
		sb_visible=false;

        
		about= (TextView) findViewById(R.id.textView1);
		about.setOnClickListener(this);
		
	    mainlayout= (RelativeLayout) findViewById(R.id.relativeLayout1);
        mainlayout.setOnClickListener(this);
        
        f1= (FrameLayout) findViewById(R.id.frameLayout1);
        f2= (FrameLayout) findViewById(R.id.frameLayout2);
        f3= (FrameLayout) findViewById(R.id.frameLayout3);   
        f4= (FrameLayout) findViewById(R.id.frameLayout4);    
        f5= (FrameLayout) findViewById(R.id.frameLayout5);
        f6= (FrameLayout) findViewById(R.id.frameLayout6);
        f7= (FrameLayout) findViewById(R.id.frameLayout7);
        f8= (FrameLayout) findViewById(R.id.frameLayout8);
        
        f1.setOnClickListener(this);
        f2.setOnClickListener(this);
        f3.setOnClickListener(this);
        f4.setOnClickListener(this);
        f5.setOnClickListener(this);
        f6.setOnClickListener(this);
        f7.setOnClickListener(this);
        f8.setOnClickListener(this);
        
        rl = (RelativeLayout) findViewById(R.id.relativeLayout2);
		rl.setVisibility(View.INVISIBLE);
		
	    // The same file name and mode are read on every start, so the saved choices carry over
	    // between launches.
	    appPrefs=getSharedPreferences("ir.norlarel.digitalclock_preferences", MODE_PRIVATE);
		prefsEditor= appPrefs.edit();
		    	
    	// This is true when the key is absent or holds an empty string, and only then is the
    	// default written, so existing choices survive. On first launch all four keys are missing
    	// and become ghermez, 50, ghermez and 50.
    	if("".equalsIgnoreCase(appPrefs.getString("color_land", ""))){
    		   prefsEditor.putString("color_land", "ghermez");
    		   prefsEditor.commit();
    	}
    	if("".equalsIgnoreCase(appPrefs.getString("size_land", ""))){
 		   prefsEditor.putString("size_land", "50");
     	   prefsEditor.commit();
    	}
    	if("".equalsIgnoreCase(appPrefs.getString("color_portr", ""))){
 		   prefsEditor.putString("color_portr", "ghermez");
     	   prefsEditor.commit();
    	}
    	if("".equalsIgnoreCase(appPrefs.getString("size_portr", ""))){
 		   prefsEditor.putString("size_portr", "50");
 	       prefsEditor.commit();
    	}
    	
    	// Each test compares against a different literal, so at most one setTextColor runs; a
    	// stored name that matches none of them leaves the color set by the layout.
    	if(land){ 		
        	if ("ghermez".equalsIgnoreCase(appPrefs.getString("color_land", ""))){
        		dc.setTextColor(Color.RED);    		   
        	}
        	// narenji has no Color constant and is built as rgb(255, 165, 0).
        	if ("narenji".equalsIgnoreCase(appPrefs.getString("color_land", ""))){
        		dc.setTextColor(Color.rgb(255, 165, 0));    		   
        	}
        	if ("zard".equalsIgnoreCase(appPrefs.getString("color_land", ""))){
        		dc.setTextColor(Color.YELLOW);    		   
        	}
        	if ("sabz".equalsIgnoreCase(appPrefs.getString("color_land", ""))){
        		dc.setTextColor(Color.GREEN);    		   
        	}
        	if ("abi".equalsIgnoreCase(appPrefs.getString("color_land", ""))){
        		dc.setTextColor(Color.BLUE);    		   
        	}
        	if ("nili".equalsIgnoreCase(appPrefs.getString("color_land", ""))){
        		dc.setTextColor(Color.CYAN);    		   
        	}
        	if ("banafsh".equalsIgnoreCase(appPrefs.getString("color_land", ""))){
        		dc.setTextColor(Color.MAGENTA);    		   
        	}
        	if ("sefid".equalsIgnoreCase(appPrefs.getString("color_land", ""))){
        		dc.setTextColor(Color.WHITE);    		   
        	}  	
    		// The size string is parsed as an int. Every write in this class stores either 50 or
    		// String.valueOf(progress). The same value also positions the SeekBar, so the slider
    		// starts where the text size is.
    		dc.setTextSize(Integer.parseInt(appPrefs.getString("size_land", "")));
    		sb.setProgress(Integer.parseInt(appPrefs.getString("size_land", "")));
    	}  
    	
    	else{
        	// The portrait branch mirrors the landscape one but reads the _portr keys.
        	if ("ghermez".equalsIgnoreCase(appPrefs.getString("color_portr", ""))){
        		dc.setTextColor(Color.RED);    		   
        	}
        	if ("narenji".equalsIgnoreCase(appPrefs.getString("color_portr", ""))){
        		dc.setTextColor(Color.rgb(255, 165, 0));    		   
        	}
        	if ("zard".equalsIgnoreCase(appPrefs.getString("color_portr", ""))){
        		dc.setTextColor(Color.YELLOW);    		   
        	}
        	if ("sabz".equalsIgnoreCase(appPrefs.getString("color_portr", ""))){
        		dc.setTextColor(Color.GREEN);    		   
        	}
        	if ("abi".equalsIgnoreCase(appPrefs.getString("color_portr", ""))){
        		dc.setTextColor(Color.BLUE);    		   
        	}
        	if ("nili".equalsIgnoreCase(appPrefs.getString("color_portr", ""))){
        		dc.setTextColor(Color.CYAN);    		   
        	}
        	if ("banafsh".equalsIgnoreCase(appPrefs.getString("color_portr", ""))){
        		dc.setTextColor(Color.MAGENTA);    		   
        	}
        	if ("sefid".equalsIgnoreCase(appPrefs.getString("color_portr", ""))){
        		dc.setTextColor(Color.WHITE);    		   
        	}  	
    		dc.setTextSize(Integer.parseInt(appPrefs.getString("size_portr", "")));
    		sb.setProgress(Integer.parseInt(appPrefs.getString("size_portr", "")));	
    		}	
	}
	
	/**
	 * Called after init, and installs the only SeekBar listener.
	 */
	public void main(){

		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// This guard keeps progress changes from being applied or saved while the SeekBar
				// is hidden.
				if(sb_visible){
				// Progress is used directly as the size in scaled pixels. For example, progress 72
				// gives setTextSize(72) and stores "72".
				dc.setTextSize(progress);
				if(land){
				// The size is committed on every progress step, so a drag commits many times. The
				// key follows the orientation fixed in init.
				prefsEditor.putString("size_land", String.valueOf(progress));
	        	prefsEditor.commit();
				}
				else{				
				prefsEditor.putString("size_portr", String.valueOf(progress));
				prefsEditor.commit();
				}
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
		});

		
		
	}

	 @Override
	    public void onClick(View b) {
	        // The ids in the cases below are the ones whose views init registered with this
	        // listener.
	        switch (b.getId()) {	        	

	            case  R.id.relativeLayout1:
	            	
	                // The panel, the SeekBar and sb_visible all follow this flag, so they open and
	                // close together on alternate taps.
	                clk_flag = !clk_flag;  //toggle the boolean
	                if (clk_flag) {          	
	                	sb.setVisibility(View.VISIBLE);
	                	rl.setVisibility(View.VISIBLE);
	                	sb_visible= true;
	                	// Adad.setDisabled gets false when the panel opens and true when it
	                	// closes, keeping it in step with clk_flag.
	                	Adad.setDisabled(false);             
	                } else {
	                	sb.setVisibility(View.INVISIBLE);
	                	rl.setVisibility(View.INVISIBLE);
		                sb_visible= false;
	                	Adad.setDisabled(true);               
	                }
	                break;
	                
	            // Each swatch case applies its color at once and saves the matching name under
	            // color_land or color_portr. These are the same names that init maps back to
	            // colors on the next start.
	            case R.id.frameLayout1:
	            	dc.setTextColor(Color.RED);
	            	
	            	if(land){
	            	 prefsEditor.putString("color_land", "ghermez");
	            	 prefsEditor.commit();
	            	}
	            	else{
	            	 prefsEditor.putString("color_portr", "ghermez");
	            	 prefsEditor.commit();
	            	}
	            	break;
	            	
	            case R.id.frameLayout2:
	            	dc.setTextColor(Color.rgb(255, 165, 0)); 	            	
	            	if(land){
	               	 prefsEditor.putString("color_land", "narenji");
	            	 prefsEditor.commit();
	               	}
	               	else{
	               	 prefsEditor.putString("color_portr", "narenji");
	            	 prefsEditor.commit();
	               	}
	            	break;
	            	
	            case R.id.frameLayout3:
	            	dc.setTextColor(Color.YELLOW);	            	
	            	if(land){
	               	 prefsEditor.putString("color_land", "zard");
	            	 prefsEditor.commit();
	               	}
	               	else{
	               	 prefsEditor.putString("color_portr", "zard");
	            	 prefsEditor.commit();
	               	}
	            	break;
	               	
	            case R.id.frameLayout4:
	            	dc.setTextColor(Color.GREEN);
	            	if(land){
	               	 prefsEditor.putString("color_land", "sabz");
	            	 prefsEditor.commit();
	               	}
	               	else{
	               	 prefsEditor.putString("color_portr", "sabz");
	            	 prefsEditor.commit();
	               	}
	            	break;
	            	
	            case R.id.frameLayout5:
	            	dc.setTextColor(Color.BLUE);
	            	if(land){
	               	 prefsEditor.putString("color_land", "abi");
	            	 prefsEditor.commit();
	               	}
	               	else{
	               	 prefsEditor.putString("color_portr", "abi");
	            	 prefsEditor.commit();
	               	}
	            	break;
	            	
	            case R.id.frameLayout6:
	            	dc.setTextColor(Color.CYAN);
	            	if(land){
	               	 prefsEditor.putString("color_land", "nili");
	            	 prefsEditor.commit();
	               	}
	               	else{
	               	 prefsEditor.putString("color_portr", "nili");
	            	 prefsEditor.commit();
	               	}
	            	break;
	            	
	            case R.id.frameLayout7:
	            	dc.setTextColor(Color.MAGENTA);
	            	if(land){
	               	 prefsEditor.putString("color_land", "banafsh");
	            	 prefsEditor.commit();
	               	}
	               	else{
	               	 prefsEditor.putString("color_portr", "banafsh");
	            	 prefsEditor.commit();
	               	}
	            	break;
	            	
	            case R.id.frameLayout8:
	            	dc.setTextColor(Color.WHITE);
	            	if(land){
	               	 prefsEditor.putString("color_land", "sefid");
	            	 prefsEditor.commit();
	               	}
	               	else{
	               	 prefsEditor.putString("color_portr", "sefid");
	            	 prefsEditor.commit();
	               	}            	
	            	break;
	            	
	            // showDialog(0) reaches onCreateDialog(0) the first time, and the activity keeps
	            // that dialog for later calls.
	            case R.id.textView1:
	            	showDialog(0);
	                break;
	               
	        }
	    }
	 
	 @Override
	 protected Dialog onCreateDialog(int id) {         
		 // Stays null for any id other than 0, and is returned as it is.
		 AlertDialog dialog=null;	 
	    switch (id) {
	        case 0:
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.clock);
		    builder.setTitle("درباره ساعت دیجیتال");
		    // The positive button starts a view intent that setPackage limits to one app package.
		    builder.setPositiveButton("سایر برنامه ها", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int wichButton) {
	            Intent in = new Intent(Intent.ACTION_VIEW);
				in.setData(Uri.parse("bazaar://collection?slug=by_author&aid=example_studio"));
				in.setPackage("com.farsitel.bazaar");
				startActivity(in);
		        }
		    });
		    // The negative button adds no action of its own; the dialog closes when it is pressed.
		    builder.setNegativeButton("خب", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int wichButton) {
		   
		        }
		    });
		    builder.setMessage("ساعت دیجیتال\n"+"Ver: 1.2\n"+"کاری از استودیو نمونه\nstudio.example\n\n"+ 
		    "ساعت دیجیتال برنامه ایست که میتواند گوشی و تبلت نو یا قدیمی شما را به یک ساعت بزرگ و زیبا برای شب تبدیل کند. صفحه این ساعت به طور دائم روشن می ماند و کاری به تنظیمات گوشی ندارد. ساعت این برنامه به طور مستقیم از ساعت رسمی گوشی فرمان گرفته و از تنظیمات آن تبعیت می کند، در صورتی که اعداد به صورت فارسی مشاهده می شود تنظیمات زبان گوشی خود را روی انگلیسی قرار دهید و سایر تنظیمات دوازده ساعته یا بیست و چهارساعته را از بخش تنظیمات گوشی پیکره بندی نمایید. " +
		    		"تبلیغات فقط موقع تنظیم رنگ و سایز نمایش داده می شود و با لمس صفحه و محو شدن تنظیمات، تبلیغ هم غیر فعال خواهد شد. " +
		    		"ضمنا برای تنظیم رنگ و اندازه اعداد ساعت فقط کافیست که وسط صفحه گوشی را در حالی که برنامه را اجرا کرده اید لمس کنید، برای محو شدن تنظیمات مجددا وسط صفحه را لمس نمایید. " +
		    		"تنظیم رنگ و سایز ساعت برای دو حالت عمودی و افقی گوشی بصورت مجزا تنظیم و ذخیره می شود و در هر حالتی که گوشی را قرار دهید و تنظیم کنید، تنظیمات برای همان حالت بصورت جداگانه ذخیره می شود. "+
		    		"فونت ساعت این برنامه توسط استودیو نمونه تغییر داده شده و عدد یک اصلاح شده و نیز اعداد فارسی و عربی نیز با اعداد دیجیتال انگلیسی جایگزین شده است. این اعمال تحت لایسنس زیر انجام گرفته  است:"+"\n"+
    "UBUNTU FONT LICENCE Version 1.0"+"\n"+"fontflood.com");
		    // The neutral button sends an ACTION_EDIT intent carrying this app's own package id to
		    // the same target package.
		    builder.setNeutralButton("نظر", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int wichButton) {	   
				Intent in = new Intent(Intent.ACTION_EDIT);
				in.setData(Uri.parse("bazaar://details?id=ir.norlarel.digitalclock"));
				in.setPackage("com.farsitel.bazaar");
				startActivity(in);		   
		        }
		    });
	        // Built only in case 0; the default case falls through and returns null.
	        dialog = builder.create();
	    	break;
	      
	    default:
	        break;
	    }
	    return dialog;
	 }   
}
