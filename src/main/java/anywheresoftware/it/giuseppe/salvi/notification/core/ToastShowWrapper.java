/*
 * Builds a floating, toast-like window from a vertical LinearLayout holding a title, an
 * icon-and-text row, three horizontal dividers and a row of up to three buttons. Setters change
 * either the views directly or fields that Show reads later. Show fills
 * WindowManager.LayoutParams, draws the background chosen by the last background setter and
 * attaches listeners only for event subs that exist. It then hands the instance to the singleton
 * ToastManager Handler, which queues toasts and adds them to the WindowManager one at a time.
 * Events go through the static _BA and _mEventName, which every instance shares, so setEvents must
 * run before any Show.
 */
package anywheresoftware.it.giuseppe.salvi.notification.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.it.giuseppe.salvi.notification.core.utility.graphics.ImageWrapper;
import anywheresoftware.it.giuseppe.salvi.notification.core.utility.graphics.RoundedWrapper;
import anywheresoftware.it.giuseppe.salvi.notification.core.utility.type.DurationWrapper;
import anywheresoftware.it.giuseppe.salvi.notification.core.utility.type.IconPositionWrapper;
import anywheresoftware.it.giuseppe.salvi.notification.core.utility.type.TextSizeWrapper;
import anywheresoftware.it.giuseppe.salvi.notification.core.utility.type.ToastTypefaceWrapper;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/*
 *     class  ToastShowWrapper
 *     Class for creation and management Toast
 */
@BA.Hide
public class ToastShowWrapper{
	
	/**
	 * These numbers are set as the view ids of the three buttons. They are also the first argument
	 * of the buttonclick and buttonlongclick events, and getId returns the same values.
	 */
	public class ButtonID
	{
	  public static final int BTN_ID_1 = -1;
	  public static final int BTN_ID_2 = -2;
	  public static final int BTN_ID_3 = -3;
	}
	
	/**
	 * Every view built by the constructor carries one of these as its tag. The listeners act only
	 * on views whose tag is a ButtonTAG and pass that tag as the event sender, so a handler can
	 * tell which part of the toast was touched.
	 */
	public static enum ButtonTAG
	{
	  BTN_ID_1, 
	  BTN_ID_2, 
	  BTN_ID_3, 
	  ROOT_LAYOUT,
	  TEXT_LAYOUT,
	  BUTTON_LAYOUT,
	  TITLE_VIEW,
	  TEXT_VIEW,
	  ICON_VIEW,
	  DIVIDER_0,
	  DIVIDER_1,
	  DIVIDER_2,
	  DIVIDER_3,
	  DIVIDER_4;
	}

	/**
	 * The typefaces are kept so that setTextStyle and setTitleStyle can apply the current typeface
	 * again with the new style, and the typeface setters can reuse the current style.
	 */
	private Typeface mTextTypeFace  = ToastTypefaceWrapper.DEFAULT;
	private Typeface mTitleTypeFace = ToastTypefaceWrapper.DEFAULT;
	
	private TextView  mTextView   = null;
	private TextView  mTitleView  = null;	
	private LinearLayout mRootLayout	= null;
	private LinearLayout mButtonLayout 	= null;
	private LinearLayout mTextLayout 	= null;
	/**
	 * mButton is the first (ok) button, mButton1 the second (no) and mButton2 the third (cancel).
	 * Their tags are BTN_ID_1, BTN_ID_2 and BTN_ID_3.
	 */
	public Button mButton 	= null;
	public Button mButton1 = null;
	public Button mButton2 = null;
	/**
	 * mDivider and mDivider2 are spacers of height mDividerPadding placed around mDivider1, the
	 * coloured line of height mDividerHeight. mDivider3 and mDivider4 are 1 px vertical lines
	 * between the buttons.
	 */
	private View mDivider   = null;
	private View mDivider1  = null;
	private View mDivider2  = null;
	private View mDivider3  = null;
	private View mDivider4  = null;
	
	private Context mContext = null;
	private ImageWrapper mIconView = null;
	
	private GradientDrawable		mGradientDrawable	= null;
	/**
	 * Each background setter switches this mode, and Show draws only the mode set last. resetView
	 * does not reset it, so it carries over to later shows of the same instance.
	 */
	private TypeBackGround			mTypeBackGround		= TypeBackGround.WITH_NO_BKG;
	private GradientDrawable.Orientation mOrientation	= GradientDrawable.Orientation.TOP_BOTTOM;
	private Canvas mCanvas					= null;
	private WindowManager mWindowManager	= null;
	private WindowManager.LayoutParams mWindowManagerParams = null;
	
	private Drawable mCustomImage					= null;
	private Drawable mImageTextDrawable				= null;
	private Drawable mImageButtonDrawable  			= null;
	private Drawable mImageButtonDrawable1  		= null;
	private Drawable mImageButtonDrawable2  		= null;
	/**
	 * mOldBitmap holds the bitmap from setBackGroundImage. At Show, mNewBitmap takes the same
	 * reference. mCanvasBitmap is the surface that the gradient and colour modes draw into.
	 */
	private Bitmap mOldBitmap   					= null;
	private Bitmap mNewBitmap   					= null;
	private Bitmap mCanvasBitmap 					= null;
	
	private float mGradientRadius 					= 0f;
	private float mGradientCenterX  				= 0f;
	private float mGradientCenterY  				= 0f;
	/**
	 * dpi receives DisplayMetrics.xdpi and scales the corner radius. dp receives the density and
	 * sizes the background canvas.
	 */
	private float dpi 					      		= 0f;
	private float dp 					      		= 0f;
	
	/**
	 * Read once per instance. It chooses between the old and new background API and between the
	 * old and new ways of reading the display width.
	 */
	private int sdk 				         		= Build.VERSION.SDK_INT;
	private int mCornerRadius 						= 0;
	private int mGradientType 						= 0;
	private int mStrokeWidth  						= 0;
	private int mAlpha 								= 255;
	private int mTextStyle 						= Typeface.NORMAL;
	private int mTitleStyle 						= Typeface.NORMAL;
	private int mStrokeColor  						= android.graphics.Color.parseColor("#12D3D3D3");
	private int mColorBase 							= android.graphics.Color.parseColor("#E63F3F3F");
	private int mDividerColor 						= 0;
	private int mTextColor 							= 0xffffffff;
	private int mTitleColor 						= 0xffffffff;
	private int mLabelColor 						= 0xffffffff;
	/**
	 * The padding fields reach the root layout only inside getRoundedDrawables. The no-background
	 * mode uses its own fixed padding instead.
	 */
	private int mPaddingLR 							= 60;
	private int mPaddingTB  						= 40;
	private int mDividerPadding 					= 0;
	private int mTextGravity 						= Gravity.CENTER;
	private int mTitleGravity 						= Gravity.CENTER;
	private int mAnimations   						= android.R.style.Animation_Toast;
	/**
	 * Gravity, offsets and animations are copied into the window params only when Show runs. With
	 * the default BOTTOM gravity, mYOffset is the distance from the bottom edge.
	 */
	private int mGravity 	  						= Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
	private int mDuration 							= DurationWrapper.VERY_SHORT_DELAY;
	private int mXOffset 							= 0;
	private int mYOffset 							= 64;
	private int mDividerHeight 						= 1;
	private int mShadowColor 						= 0;
	private int[] mArrayColor 						= null;
	
	private boolean mDither 						= false;
	/**
	 * Set by setButton and cleared by resetView. Show reads it to pick a sticky, touchable window
	 * with buttons or a timed, untouchable window without them.
	 */
	private boolean mShownButton 					= false;
	private boolean mRounded = false;
	/**
	 * mDividerText and mDividerTitle are kept mutually exclusive by their setters, and divider()
	 * reads them to choose where the divider block sits.
	 */
	private boolean mDividerText 			  		= false;
	
	private boolean mDividerTitle 					= false;
	
	private String fromResources 					= null;
	private String buttonStyle  					= null;
	/**
	 * Static and shared by all toasts. remove() clears it after each removal, so the done event
	 * fires at most once per setEvents call.
	 */
	public static boolean mDone 					= false;
	/**
	 * The last button clicked or long-clicked. getId and getTag report on it, and it stays null
	 * until a button listener runs.
	 */
	public ButtonTAG mType;
	public static String _mEventName 				= null;
	public static BA _BA;
	
	/**
	 * Action value 4 is MotionEvent.ACTION_OUTSIDE. It arrives only because Show adds
	 * FLAG_WATCH_OUTSIDE_TOUCH for toasts with buttons. The listener sits on the root layout, so
	 * the sender is ROOT_LAYOUT. Other touches return false and keep their normal handling.
	 */
	private View.OnTouchListener mTouchListener = new View.OnTouchListener()
	{
	  @SuppressLint({"ClickableViewAccessibility"})
	  public boolean onTouch(View view, MotionEvent event)
	  {
	    boolean handled = false;
	    if (event.getAction() == 4) {
	      Object tag = view.getTag();
	      if ((tag != null) && ((tag instanceof ButtonTAG))) {
	        _BA.raiseEvent(tag, _mEventName+"_dismissontouch");
	      }
	      handled = true;
	    }
	    return handled;
	  }
	};
	
	  /**
	   * Returning true consumes the long press, so the root's click listener does not also fire
	   * for the same press.
	   */
	  private View.OnLongClickListener mLayoutLongClicklistener = new View.OnLongClickListener() {
	  public boolean onLongClick(View view) {
	    Object tag = view.getTag();
	    if ((tag != null) && ((tag instanceof ButtonTAG))) {
		  _BA.raiseEvent(tag, _mEventName +"_longclick"); 
		}
	    return true;
	  }
	};
	
	private View.OnClickListener mLayoutClicklistener = new View.OnClickListener() {
	  public void onClick(View view)
	  {
	    Object tag = view.getTag();
	    if ((tag != null) && ((tag instanceof ButtonTAG))) {		  
		  _BA.raiseEvent(tag, _mEventName +"_click"); 
		}
	  }
	};
	
	/**
	 * The tag is stored in mType before the event is raised, so getId and getTag called from the
	 * handler already report this button. A ButtonTAG that is not a button tag matches no case and
	 * raises nothing.
	 */
	private View.OnLongClickListener mButtonLongClicklistener = new View.OnLongClickListener() {
		public boolean onLongClick(View view) {
	    Object tag = view.getTag();
	    if ((tag != null) && ((tag instanceof ButtonTAG)))
	    {
	      mType = ((ButtonTAG)tag);
	      switch (mType)
	      {
		      case  BTN_ID_1:
		    	  _BA.raiseEvent(tag, _mEventName +"_buttonlongclick", new Object[] { ButtonID.BTN_ID_1, tag });   
		    	  break;
		      case  BTN_ID_2:
		    	  _BA.raiseEvent(tag, _mEventName +"_buttonlongclick", new Object[] { ButtonID.BTN_ID_2, tag });   
		    	  break;
		      case  BTN_ID_3:
		    	  _BA.raiseEvent(tag, _mEventName +"_buttonlongclick", new Object[] { ButtonID.BTN_ID_3, tag });		      
		    	  break;
	      }
	    }	
	    return true;
	  }
	};
	
	/**
	 * Works like the long-click listener but raises _buttonclick. The event arguments are the
	 * ButtonID number and the tag, for example -2 and BTN_ID_2 for the second button.
	 */
	private View.OnClickListener mButtonClicklistener = new View.OnClickListener() {
	  public void onClick(View view)
	  {
	    Object tag = view.getTag();
	    if ((tag != null) && ((tag instanceof ButtonTAG)))
	    {
	      mType = ((ButtonTAG)tag);
	      switch (mType)
	      {
		      case  BTN_ID_1:
		    	  _BA.raiseEvent(tag, _mEventName +"_buttonclick", new Object[] { ButtonID.BTN_ID_1, tag });   
		    	  break;
		      case  BTN_ID_2:
		    	  _BA.raiseEvent(tag, _mEventName +"_buttonclick", new Object[] { ButtonID.BTN_ID_2, tag });   
		    	  break;
		      case  BTN_ID_3:
		    	  _BA.raiseEvent(tag, _mEventName +"_buttonclick", new Object[] { ButtonID.BTN_ID_3, tag });		      
		    	  break;
	      }
	    }
	  }
	};
	
  /**
   * Builds the whole view tree once. The root holds the title, then the text row (icon, text), the
   * three horizontal dividers and the button row (button, divider3, button1, divider4, button2).
   * The title, icon and dividers start hidden. The window params are created empty and are filled
   * only by Show.
   */
  public ToastShowWrapper (Context context) {
	  
	this.mContext   		= context;
	this.mRootLayout  		= new LinearLayout(mContext);  
	mRootLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));	
	mRootLayout.setOrientation(LinearLayout.VERTICAL);
	mRootLayout.setGravity(Gravity.CENTER);	
	mRootLayout.setTag(ButtonTAG.ROOT_LAYOUT);
	
	this.mTextLayout  	= new LinearLayout(mContext);
	mTextLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));	
	mTextLayout.setOrientation(LinearLayout.HORIZONTAL);
	mTextLayout.setGravity(Gravity.CENTER);
	mTextLayout.setTag(ButtonTAG.TEXT_LAYOUT);
	
	this.mButtonLayout  	= new LinearLayout(mContext);
	mButtonLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));	
	mButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
	mButtonLayout.setGravity(Gravity.CENTER);
	mButtonLayout.setTag(ButtonTAG.BUTTON_LAYOUT);
	
	this.mDivider 	= new View(mContext);
	// mDividerPadding is still 0 here. divider() applies the current padding, height and colour
	// again when a divider option is set.
	mDivider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mDividerPadding,1.0f));
	mDivider.setTag(ButtonTAG.DIVIDER_0);
	mDivider.setVisibility(View.GONE);
		
	this.mDivider1 	= new View(mContext);
	mDivider1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mDividerHeight,1.0f));
	mDivider1.setTag(ButtonTAG.DIVIDER_1);
	mDivider1.setVisibility(View.GONE);
	
	this.mDivider2 	= new View(mContext);
	mDivider2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mDividerPadding,1.0f));
	mDivider2.setTag(ButtonTAG.DIVIDER_2);
	mDivider2.setVisibility(View.GONE);
	
	this.mDivider3 	= new View(mContext);
	mDivider3.setLayoutParams(new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT,1.0f));
	mDivider3.setTag(ButtonTAG.DIVIDER_3);
	mDivider3.setVisibility(View.GONE);
	
	this.mDivider4 	= new View(mContext);
	mDivider4.setLayoutParams(new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT,1.0f));
	mDivider4.setTag(ButtonTAG.DIVIDER_4);
	mDivider4.setVisibility(View.GONE);
	
	this.mTitleView 	= new TextView(mContext);
	mTitleView.setTextSize(12.0f);
	mTitleView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,2.0f));
	mTitleView.setGravity(Gravity.CENTER);
	mTitleView.setTag(ButtonTAG.TITLE_VIEW);
	mTitleView.setVisibility(View.GONE);
	
	this.mTextView  	= new TextView(mContext);
	mTextView.setTextSize(12.0f);
	mTextView.setCompoundDrawablePadding(0);
	// Width 0 with weight 2 makes the text take whatever width the icon leaves in the horizontal
	// row.
	mTextView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,2.0f));
	mTextView.setGravity(Gravity.CENTER);
	mTextView.setTag(ButtonTAG.TEXT_VIEW);
	
	this.mIconView	   	= new ImageWrapper(mContext);	
	// The default icon size is 48 by 48 in raw pixels. The setIconSize methods replace these
	// layout params.
	mIconView.setLayoutParams(new LinearLayout.LayoutParams(48,48));
	mIconView.setImageDrawable(null);
	mIconView.setTag(ButtonTAG.ICON_VIEW);
	mIconView.setVisibility(View.GONE);
	
	this.mButton 	  		= new Button(mContext);
	mButton.setTextSize(12.0f);
	mButton.setPadding(10, 0, 10, 0);
	mButton.setGravity(Gravity.CENTER);
	mButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
	mButton.setTag(ButtonTAG.BTN_ID_1);
	mButton.setId(ButtonID.BTN_ID_1);
		
		
	this.mButton1 	  		= new Button(mContext);
	mButton1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
	mButton1.setTextSize(12.0f);
	mButton1.setPadding(10, 0, 10, 0);
	mButton1.setGravity(Gravity.CENTER);	
	mButton1.setTag(ButtonTAG.BTN_ID_2);
	mButton1.setId(ButtonID.BTN_ID_2);
	
	this.mButton2 	    	= new Button(mContext);
	mButton2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
	mButton2.setTextSize(12.0f);
	mButton2.setPadding(10, 0, 10, 0);
	mButton2.setGravity(Gravity.CENTER);	
	mButton2.setTag(ButtonTAG.BTN_ID_3);
	mButton2.setId(ButtonID.BTN_ID_3);	
	
	// The order of the addView calls is the on-screen order. divider() and setImageBitmap rebuild
	// the same structure in a different order.
	mTextLayout.addView(mIconView);
	mTextLayout.addView(mTextView);
	mButtonLayout.addView(mButton);
	mButtonLayout.addView(mDivider3);
	mButtonLayout.addView(mButton1);
	mButtonLayout.addView(mDivider4);
	mButtonLayout.addView(mButton2);
	mRootLayout.addView(mTitleView);
	mRootLayout.addView(mTextLayout);
	mRootLayout.addView(mDivider);
	mRootLayout.addView(mDivider1);
	mRootLayout.addView(mDivider2);
	mRootLayout.addView(mButtonLayout);	
	
	// The WindowManager comes from the constructor's context. ToastManager uses it to add and
	// remove the root layout.
	this.mWindowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
	this.mWindowManagerParams = new WindowManager.LayoutParams();
		
  }
  
  /**
   * Only stores the bitmap reference and the mode. Show rounds it, applies alpha and stroke
   * through getRoundedDrawables, and uses it as the background.
   */
  public void setBackGroundImage(Bitmap bitmap)
  {
	  mTypeBackGround = TypeBackGround.WITH_BKG_IMAGE;
	  mOldBitmap = bitmap;
  }
  
  /**
   * A null drawable leaves the current background in place. View.setBackground exists only from
   * API 16, so older versions use the deprecated setBackgroundDrawable.
   */
  @SuppressWarnings("deprecation")
  private void setBackground(Drawable drawable) 
  {
	  if(drawable != null)
	  {
          if (sdk < 16) {
              this.mRootLayout.setBackgroundDrawable(drawable);
          } 
          else {
              this.mRootLayout.setBackground(drawable);
          }
	  }          
  }
  
  public void setBackGroundResources(String fromResources)
  {
	mTypeBackGround  = TypeBackGround.WITH_BKG_RESOURCES;
	this.fromResources = fromResources;	  
  } 
  
  /**
   * The drawable is looked up by name in the resources of BA.packageName and applied at once to
   * all three buttons. An empty or null name changes nothing.
   */
  public void setButtonStyle(String buttonStyle)
  {
	  this.buttonStyle = buttonStyle;
	  if(this.buttonStyle != null && this.buttonStyle.length() > 0)
	  {
		  mButton.setBackgroundResource(mContext.getResources().getIdentifier(this.buttonStyle, "drawable", BA.packageName));
		  mButton1.setBackgroundResource(mContext.getResources().getIdentifier(this.buttonStyle, "drawable", BA.packageName));
		  mButton2.setBackgroundResource(mContext.getResources().getIdentifier(this.buttonStyle, "drawable", BA.packageName));
	  }	  
  } 
    
  /**
   * Keeps the caller's array itself, so changes the caller makes to it before Show affect the
   * gradient.
   */
  public void setBackGroundGradientArray(int[] colors)
  {
	mTypeBackGround  = TypeBackGround.WITH_BKG_GRADIENT;
	mArrayColor = new int[colors.length];
	mArrayColor = colors;  
  }
  
  /**
   * The colours run from mStartColor to mEndColor along mOrientation when Show builds the
   * GradientDrawable.
   */
  public void setBackGroundGradient(int mStartColor, int mEndColor)
  {
	mTypeBackGround  = TypeBackGround.WITH_BKG_GRADIENT;
	mArrayColor = new int[2];
	mArrayColor[0] = mStartColor;
	mArrayColor[1] = mEndColor;  
  }
  
  /**
   * Accepts an Integer colour or a String that Color.parseColor understands. Any other type still
   * switches the mode to plain colour but keeps the previous mColorBase.
   */
  public void setBackGroundColor(Object color)
  {
	mTypeBackGround  = TypeBackGround.WITH_BKG_COLOR;
	if (color instanceof Integer) {mColorBase = (Integer)color;}
	if (color instanceof String)  {mColorBase = android.graphics.Color.parseColor((String) color);};
  }
  
  /**
   * Clamps the value to 0..255. For example, -5 becomes 0 and 300 becomes 255.
   */
  public void setImageAlpha(int mAlpha)
  {
    if (mAlpha <= 0) mAlpha = 0;
    this.mAlpha = mAlpha > 255 ? 255 : mAlpha;
  }    
  
  /**
   * Read by getRoundedDrawables. When true, it forces mCornerRadius to 0 there, and that zero
   * remains after resetView clears the flag.
   */
  public void setOval(boolean mSetOval)
  {
    this.mRounded = mSetOval;  
  }
  
  public void setDither(boolean mSetDither)
  {
	this.mDither = mSetDither;  
  }
  
  /**
   * These gradient settings are used only by the gradient background in Show. The type, radius and
   * centre go directly to GradientDrawable.
   */
  public void setGradientType(int type)
  {
     this.mGradientType = type;
  }
     
  public void setOrientation(GradientDrawable.Orientation or)
  {
     this.mOrientation = or;
  }
  
  public void setGradientRadius(float radius)
  {
	this.mGradientRadius = radius;  
  } 
   
  public void setGradientCenter(float x, float y)
  {
    this.mGradientCenterX = x;
    this.mGradientCenterY = y;
  }
  
  /**
   * The stroke reaches the background only through getRoundedDrawables, so it shows only with the
   * image, gradient and colour backgrounds.
   */
  public void setStroke( int width, Object color)
  { 
     if (color instanceof Integer) {mStrokeColor = (Integer)color;}
     if (color instanceof String)  {mStrokeColor= android.graphics.Color.parseColor((String) color);}
     this.mStrokeWidth = width;
  }
  
  public void setCornerRadius(int radius)
  {
    this.mCornerRadius = radius;
  }
  
  /**
   * An empty string leaves the colour unchanged. The colour reaches mDivider1 only when divider()
   * next runs.
   */
  public void setDividerColor(Object dividerColor)
  {
	if (dividerColor instanceof Integer) {this.mDividerColor = (Integer)dividerColor;}
	if (dividerColor instanceof String && ((String)dividerColor).length() > 0)  {this.mDividerColor = Color.parseColor((String) dividerColor);}
  }
  
  /**
   * mDividerHeight and mDividerPadding are read only by divider(), so set them before calling
   * setShowDividerTitle or setShowDividerText.
   */
  public void setDividerHeight(int height)
  {
	this.mDividerHeight = height;  
  }
  
  public void setDividerPadding(int padding)
  {
	this.mDividerPadding = padding;
  }
  
  /**
   * Clears the text flag before rebuilding. Passing false to both divider setters leaves the view
   * order as it was and hides the three dividers.
   */
  public void setShowDividerTitle(boolean mDiv)
  {
    this.mDividerTitle = mDiv;
    this.mDividerText = false;
    divider();
  }
  
  public void setShowDividerText(boolean mDiv)
  {
    this.mDividerText = mDiv; 
    this.mDividerTitle = false;
    divider();
  }
  
  /**
   * Gives all three buttons a plain colour background, which replaces any drawable set by
   * setButtonStyle.
   */
  public void setButtonColor(int color)
  {
	 mButton.setBackgroundColor(color);
	 mButton1.setBackgroundColor(color);
	 mButton2.setBackgroundColor(color);
  }
  
  /**
   * setTextShadow and setTitleShadow share mShadowColor. A colour of an unsupported type reuses
   * whichever shadow colour was stored last.
   */
  public void setTextShadow(float raggio, float dx, float dy, Object color)
  {
 	if (color instanceof Integer) {this.mShadowColor = (Integer)color;}
	if (color instanceof String)  {this.mShadowColor= android.graphics.Color.parseColor((String) color);}
	mTextView.setShadowLayer(raggio, dx, dy, mShadowColor);  
  }
  
  public void setTitleShadow(float raggio, float dx, float dy, Object color)
  {
 	if (color instanceof Integer) {this.mShadowColor = (Integer)color;}
	if (color instanceof String)  {this.mShadowColor= android.graphics.Color.parseColor((String) color);}
	mTitleView.setShadowLayer(raggio, dx, dy, mShadowColor);  
  }
  
  /**
   * All three texts must be non-null because length() is called on each; pass an empty string to
   * leave a button out. Each of the seven non-empty combinations picks one InflateToast layout.
   * For example, "OK", "", "Cancel" gives INFLATE_BUTTON_OK_CANCELL, which shows the first and
   * third buttons with divider4 between them. Three empty texts match no branch and only set
   * mShownButton.
   */
  public void setButton(CharSequence okBtnTxt,CharSequence noBtnTxt, CharSequence cancBtnTxt)
  { 
	mShownButton = true;
			
    if (okBtnTxt.length() > 0 && noBtnTxt.length() == 0 && cancBtnTxt.length() == 0)
    { 
      this.setButtonText(okBtnTxt, "", "");
      this.inflateView(InflateToast.INFLATE_BUTTON_OK); 
    }
    else if (okBtnTxt.length() == 0 && noBtnTxt.length() > 0 && cancBtnTxt.length() == 0)
      {
        this.setButtonText("", noBtnTxt, "");
        this.inflateView(InflateToast.INFLATE_BUTTON_NO);  
      }
      else if (okBtnTxt.length() == 0 && noBtnTxt.length() == 0 && cancBtnTxt.length() > 0)
        {
          this.setButtonText("", "", cancBtnTxt);
          this.inflateView(InflateToast.INFLATE_BUTTON_CANCELL);
         
        }
        else if (okBtnTxt.length() > 0 && noBtnTxt.length() > 0 && cancBtnTxt.length() == 0)
          {
             this.setButtonText(okBtnTxt, noBtnTxt, "");
             this.inflateView(InflateToast.INFLATE_BUTTON_OK_NO);             
          }
          else if (okBtnTxt.length() > 0 && noBtnTxt.length() == 0 && cancBtnTxt.length() > 0)
            {
              this.setButtonText(okBtnTxt, "", cancBtnTxt);
              this.inflateView(InflateToast.INFLATE_BUTTON_OK_CANCELL);             
            }
            else if (okBtnTxt.length() == 0 && noBtnTxt.length() > 0 && cancBtnTxt.length() > 0)
              {
                 this.setButtonText("", noBtnTxt, cancBtnTxt);
                 this.inflateView(InflateToast.INFLATE_BUTTON_NO_CANCELL);              
              }
              else if (okBtnTxt.length() > 0 && noBtnTxt.length() > 0 && cancBtnTxt.length() > 0)
                {
                   this.setButtonText(okBtnTxt, noBtnTxt, cancBtnTxt);
                   this.inflateView(InflateToast.INFLATE_BUTTON_OK_NO_CANCELL); 
                }      
  } 
  
  /**
   * The seven button cases are the non-empty combinations of the three texts. INFLATE_NO_BUTTON is
   * used by Show for toasts without buttons.
   */
  public static enum InflateToast
  {
    INFLATE_BUTTON_OK, INFLATE_BUTTON_NO, INFLATE_BUTTON_CANCELL, INFLATE_BUTTON_OK_NO, INFLATE_BUTTON_OK_CANCELL, INFLATE_BUTTON_NO_CANCELL, INFLATE_BUTTON_OK_NO_CANCELL, INFLATE_NO_BUTTON;
  }
  
  /**
   * Empty texts are skipped, so a button keeps any text set by an earlier call. resizeButton
   * measures those texts too.
   */
  private void setButtonText(CharSequence okBtnTxt, CharSequence noBtnTxt, CharSequence cancBtnTxt)
  {  
    if (okBtnTxt.length() > 0)   {mButton.setText(okBtnTxt);}
    if (noBtnTxt.length() > 0)   {mButton1.setText(noBtnTxt);}
    if (cancBtnTxt.length() > 0) {mButton2.setText(cancBtnTxt);}    
  }
  
  /**
   * Sets which buttons and vertical dividers are visible. A vertical divider is shown only between
   * two visible neighbours in the row order button, divider3, button1, divider4, button2.
   */
  private void inflateView(InflateToast inflate)
  {
	switch (inflate)
    {
    	case  INFLATE_BUTTON_OK:
      	  mButton.setVisibility(View.VISIBLE);
          mDivider3.setVisibility(View.GONE);
          mButton1.setVisibility(View.GONE);
          mDivider4.setVisibility(View.GONE);
          mButton2.setVisibility(View.GONE);
          mButtonLayout.setVisibility(View.VISIBLE);
          break;
    	case  INFLATE_BUTTON_NO:
      	  mButton.setVisibility(View.GONE);
          mDivider3.setVisibility(View.GONE);
          mButton1.setVisibility(View.VISIBLE);
          mDivider4.setVisibility(View.GONE);
          mButton2.setVisibility(View.GONE);
          mButtonLayout.setVisibility(View.VISIBLE);
          break;
    	case  INFLATE_BUTTON_CANCELL:
      	  mButton.setVisibility(View.GONE);
          mDivider3.setVisibility(View.GONE);
          mButton1.setVisibility(View.GONE);
          mDivider4.setVisibility(View.GONE);
          mButton2.setVisibility(View.VISIBLE);
          mButtonLayout.setVisibility(View.VISIBLE);
          break;
    	case  INFLATE_BUTTON_OK_NO:
      	  mButton.setVisibility(View.VISIBLE);
          mDivider3.setVisibility(View.VISIBLE);
          mButton1.setVisibility(View.VISIBLE);
          mDivider4.setVisibility(View.GONE);
          mButton2.setVisibility(View.GONE);
          mButtonLayout.setVisibility(View.VISIBLE);
          break;
    	case  INFLATE_BUTTON_OK_CANCELL:
      	  mButton.setVisibility(View.VISIBLE);
          mDivider3.setVisibility(View.GONE);
          mButton1.setVisibility(View.GONE);
          mDivider4.setVisibility(View.VISIBLE);
          mButton2.setVisibility(View.VISIBLE);
          mButtonLayout.setVisibility(View.VISIBLE);
          break;
    	case  INFLATE_BUTTON_NO_CANCELL:
      	  mButton.setVisibility(View.GONE);
          mDivider3.setVisibility(View.GONE);
          mButton2.setVisibility(View.VISIBLE);
          mDivider4.setVisibility(View.VISIBLE);
          mButton1.setVisibility(View.VISIBLE);
          mButtonLayout.setVisibility(View.VISIBLE);
          break;
    	case  INFLATE_BUTTON_OK_NO_CANCELL:
      	  mButton.setVisibility(View.VISIBLE);
          mDivider3.setVisibility(View.VISIBLE);
          mButton1.setVisibility(View.VISIBLE);
          mDivider4.setVisibility(View.VISIBLE);
          mButton2.setVisibility(View.VISIBLE);
          mButtonLayout.setVisibility(View.VISIBLE);
          break;
    	// This case also hides the three horizontal dividers that divider() made visible, so the
    	// divider options show only on toasts with buttons.
    	case  INFLATE_NO_BUTTON:
   		  mDivider.setVisibility(View.GONE);
   		  mDivider1.setVisibility(View.GONE);
   		  mDivider2.setVisibility(View.GONE);
          mDivider3.setVisibility(View.GONE);
          mDivider4.setVisibility(View.GONE);
          mButton.setVisibility(View.GONE);
          mButton1.setVisibility(View.GONE);
          mButton2.setVisibility(View.GONE);
          mButtonLayout.setVisibility(View.GONE); 
      }
  }
    
  /**
   * Rebuilds the view tree. The text option puts the divider block after the text row, and the
   * title option puts it between the title and the text row. Each rebuild puts the icon before the
   * text, so calling this after setImageBitmap with RIGHT or BOTTOM moves the icon back in front.
   */
  private void divider()
  {  
    if (mDividerText) 
    {
      mRootLayout.removeAllViews();
      mTextLayout.removeAllViews();
      mButtonLayout.removeAllViews();
      mTextLayout.addView(mIconView);
      mTextLayout.addView(mTextView);
      mButtonLayout.addView(mButton);
      mButtonLayout.addView(mDivider3);
      mButtonLayout.addView(mButton1);
      mButtonLayout.addView(mDivider4);
      mButtonLayout.addView(mButton2);
      mRootLayout.addView(mTitleView);
      mRootLayout.addView(mTextLayout);
      mRootLayout.addView(mDivider);
      mRootLayout.addView(mDivider1);
      mRootLayout.addView(mDivider2);
      mRootLayout.addView(mButtonLayout);
    }

    if (mDividerTitle) 
    {
      mRootLayout.removeAllViews();
      mTextLayout.removeAllViews();
      mButtonLayout.removeAllViews();
      mTextLayout.addView(mIconView);
      mTextLayout.addView(mTextView);
      mButtonLayout.addView(mButton);
      mButtonLayout.addView(mDivider3);
      mButtonLayout.addView(mButton1);
      mButtonLayout.addView(mDivider4);
      mButtonLayout.addView(mButton2);
      mRootLayout.addView(mTitleView);
      mRootLayout.addView(mDivider);
      mRootLayout.addView(mDivider1);
      mRootLayout.addView(mDivider2);
      mRootLayout.addView(mTextLayout);
      mRootLayout.addView(mButtonLayout);
    }      
    // Applies the current padding, height and colour values, which is why those setters have to
    // run before this.
    mDivider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mDividerPadding,1.0f));
    mDivider1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mDividerHeight,1.0f));
    mDivider1.setBackgroundColor(mDividerColor);
    mDivider2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,mDividerPadding,1.0f));


    int visibility = (mDividerText || mDividerTitle) ? View.VISIBLE : View.GONE;
    mDivider.setVisibility(visibility);
    mDivider1.setVisibility(visibility); 
    mDivider2.setVisibility(visibility);
	      
  }
    
  /**
   * Clamps the size between TextSizeWrapper.VERY_SMALL and VERY_LARGE before applying it to all
   * three buttons.
   */
  public void setButtonTextSize(int size)
  {  
    if (size <= TextSizeWrapper.VERY_SMALL) {size = TextSizeWrapper.VERY_SMALL;} 
    if (size >= TextSizeWrapper.VERY_LARGE) {size = TextSizeWrapper.VERY_LARGE;}
    mButton.setTextSize(size);
    mButton1.setTextSize(size);
    mButton2.setTextSize(size);
  }

  /**
   * Finds the button whose text is strictly longest and takes its layout params. For example, with
   * "Yes", "No" and "Cancel" the third button wins (6 > 3 > 2), and its params object is shared
   * with the other two buttons.
   */
  @SuppressWarnings("deprecation")
  private void resizeButton()
  {
	int mIconWidth = 0;
    LinearLayout.LayoutParams lp = null;
    
    int first = this.mButton.getText().length();
    int second = this.mButton1.getText().length();
    int third = this.mButton2.getText().length();

    if ((first > second) && (first > third))
    {
    		lp  =  (LinearLayout.LayoutParams)mButton.getLayoutParams();
    		mIconWidth = lp.width;
    }
    if ((second > first) && (second > third))
    {
    		lp  =  (LinearLayout.LayoutParams)mButton1.getLayoutParams();
    		mIconWidth = lp.width;
    }
    if ((third > first) && (third > second))
    {
  		    lp  =  (LinearLayout.LayoutParams)mButton2.getLayoutParams();
  		    mIconWidth = lp.width;     
    }
    // no single longest label: leave the buttons as they are
    if (lp == null)
    {
    		return;
    }
    // All three buttons now hold the same LayoutParams instance, so a later change to one button's
    // params changes all of them.
    lp.width =  mIconWidth;
    mButton.setLayoutParams(lp);
    mButton1.setLayoutParams(lp);
    mButton2.setLayoutParams(lp);
    mButton.requestLayout();
    mButton1.requestLayout();
    mButton2.requestLayout();
      
  }

  /**
   * Stored only and applied in getRoundedDrawables. The resource background mode sets both values
   * to 0 when a divider is shown.
   */
  public void setPaddingLeftRight(int en)
  {
    this.mPaddingLR = en;
  }
  
  public void setPaddingTopBottom(int en)
  {
    this.mPaddingTB = en;
  }
  
  /**
   * Applied at once and sets only top and bottom padding on the icon-and-text row.
   */
  public void setTextPadding(int pixel)
  {
	mTextLayout.setPadding(0, pixel, 0, pixel);  
  }
  
  /**
   * Accepts an Integer or a parseable String and applies the colour to all three buttons at once.
   */
  public void setButtonTextColor(Object textColor)
  {
	if (textColor instanceof Integer) {this.mLabelColor = (Integer)textColor;}
	if (textColor instanceof String)  {this.mLabelColor= android.graphics.Color.parseColor((String) textColor);}	
    mButton.setTextColor(mLabelColor);
    mButton1.setTextColor(mLabelColor);
    mButton2.setTextColor(mLabelColor);
  }
  
  /**
   * Setting any title also makes the title view visible, and nothing in this class hides it again.
   */
  public void setTitle(CharSequence TitleText)
  {
    mTitleView.setText(TitleText);  
    mTitleView.setVisibility(View.VISIBLE);
  }
  
  public void setText(CharSequence text)
  {
    mTextView.setText(text);  
  }
  
  // option: -1 icon left of text, -2 right, -3 above, -4 below
  public void setImageBitmap(Bitmap bitmap , int option)
  {
    // Both views are removed and then added back in the order that matches option. Any other
    // option value leaves both out of the row, so the text disappears too.
    mCustomImage = new BitmapDrawable(bitmap);   
    mTextLayout.removeView(mTextView);
    mTextLayout.removeView(mIconView);
    if (option == IconPositionWrapper.LEFT) {
       mTextLayout.setOrientation(LinearLayout.HORIZONTAL);
       mTextLayout.addView(mIconView);
   	   mTextLayout.addView(mTextView);
    }else if (option == IconPositionWrapper.TOP) {
       mTextLayout.setOrientation(LinearLayout.VERTICAL);
       mTextLayout.addView(mIconView);
   	   mTextLayout.addView(mTextView);
    }else  if (option == IconPositionWrapper.RIGHT) {
    	mTextLayout.setOrientation(LinearLayout.HORIZONTAL);
    	mTextLayout.addView(mTextView);
    	mTextLayout.addView(mIconView);
    } else  if (option == IconPositionWrapper.BOTTOM) {
    	mTextLayout.setOrientation(LinearLayout.VERTICAL);
    	mTextLayout.addView(mTextView);
    	mTextLayout.addView(mIconView);
    }
    // The icon bitmap is shown at the icon view's size set by the setIconSize methods, not resized
    // here.
    mIconView.setImageDrawable(mCustomImage);
    mTextView.setCompoundDrawablePadding(4);
    mIconView.setVisibility(View.VISIBLE);    
  }
  
  
  /**
   * Scales each axis to 48 px independently, ignoring the aspect ratio. For example, 96x48 uses
   * scales 0.5 and 1.0 and gives 48x48.
   */
  private Bitmap getResizedBitmap(Bitmap inputBitmap)
  {
	int width = inputBitmap.getWidth();
    int height = inputBitmap.getHeight();
    float scaleWidth = 48.0f / width;
    float scaleHeight = 48.0f / height;    
    Matrix matrix = new Matrix();
    
    matrix.postScale(scaleWidth, scaleHeight);
    Bitmap resizedBitmap = Bitmap.createBitmap(inputBitmap, 0, 0, width, height, matrix, false);
    return resizedBitmap;   
  }
  
  // option: -1 left, -2 right, -3 top, -4 bottom
  public void setImageButton(Bitmap bitmap, Bitmap bitmap1, Bitmap bitmap2, int option, int option1, int option2)
  {  
    // A null bitmap leaves that button's icon unchanged. Each non-null bitmap is first scaled to
    // 48x48 px, and an option outside the four positions sets nothing.
    if(bitmap != null)
    {
      bitmap = getResizedBitmap(bitmap);
      mImageButtonDrawable = new BitmapDrawable(bitmap);
      if (option == IconPositionWrapper.BOTTOM) {
    	mButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, mImageButtonDrawable);   	  
      } else {
    	if (option == IconPositionWrapper.LEFT) {
    		mButton.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(bitmap), null, null, null);
    	} else {
    		if (option == IconPositionWrapper.RIGHT) {
    			mButton.setCompoundDrawablesWithIntrinsicBounds(null, null, mImageButtonDrawable, null);
    	    } else {
    	    	 if (option == IconPositionWrapper.TOP) {
    	       		 mButton.setCompoundDrawablesWithIntrinsicBounds(null, mImageButtonDrawable, null, null);
    	        }
    	    }
    	}
      }
    }
            
    if(bitmap1 != null)
    {
      bitmap1 = getResizedBitmap(bitmap1);
      mImageButtonDrawable1 = new BitmapDrawable(bitmap1);
      if (option1 == IconPositionWrapper.BOTTOM) {
      	mButton1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, mImageButtonDrawable1);   	  
         } else {
        	if (option1 == IconPositionWrapper.LEFT) {
        		mButton1.setCompoundDrawablesWithIntrinsicBounds(mImageButtonDrawable1, null, null, null);
        	} else {
        		if (option1 == IconPositionWrapper.RIGHT) {
            		mButton1.setCompoundDrawablesWithIntrinsicBounds(null, null, mImageButtonDrawable1, null);
        	    } else {
        	    	 if (option1 == IconPositionWrapper.TOP) {
        	       		 mButton1.setCompoundDrawablesWithIntrinsicBounds(null, mImageButtonDrawable1, null, null);
        	        }
        	    }
        	}
      }
    }
    
    if(bitmap2 != null)
    {
      bitmap2 = getResizedBitmap(bitmap2);
      mImageButtonDrawable2 = new BitmapDrawable(bitmap2);
      if (option2 == IconPositionWrapper.BOTTOM) {
      	mButton2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, mImageButtonDrawable2);   	  
         } else {
        	if (option2 == IconPositionWrapper.LEFT) {
        		mButton2.setCompoundDrawablesWithIntrinsicBounds(mImageButtonDrawable2, null, null, null);
        	} else {
        		if (option2 == IconPositionWrapper.RIGHT) {
            		mButton2.setCompoundDrawablesWithIntrinsicBounds(null, null, mImageButtonDrawable2, null);
        	    } else {
        	    	 if (option2 == IconPositionWrapper.TOP) {
        	       		 mButton2.setCompoundDrawablesWithIntrinsicBounds(null, mImageButtonDrawable2, null, null);
        	        }
        	    }
        	}
      }
    }  
  }
  
  // option: -1 left, -2 right, -3 top, -4 bottom
  public void setTextIcon(Bitmap bitmap, int option)
  { 
    // Unlike setImageButton, the bitmap is not resized here. An option outside the four positions
    // leaves the text view's compound drawables unchanged.
    mImageTextDrawable = new BitmapDrawable(bitmap);   
    if (option == IconPositionWrapper.BOTTOM) {
    	mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, mImageTextDrawable);   	  
       } else {
    	   if (option == IconPositionWrapper.LEFT) {
    		   mTextView.setCompoundDrawablesWithIntrinsicBounds(mImageTextDrawable, null, null, null);
    	   } else {
    		   if (option == IconPositionWrapper.RIGHT) {
    			    mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mImageTextDrawable, null);
    	       } else {
    	    	    if (option == IconPositionWrapper.TOP) {
    	    	    	mTextView.setCompoundDrawablesWithIntrinsicBounds(null, mImageTextDrawable, null, null);
    	    	    }
    	       }
    	   }
       }
  }
  
  /**
   * Only LEFT|CENTER_VERTICAL, CENTER and RIGHT|CENTER_VERTICAL are kept. Anything else, for
   * example Gravity.TOP, becomes CENTER.
   */
  public void setTextGravity(int gravity)
  {
    if ((gravity != (Gravity.LEFT | Gravity.CENTER_VERTICAL)) && (gravity != Gravity.CENTER) && (gravity != (Gravity.RIGHT | Gravity.CENTER_VERTICAL))) {
      mTextGravity = Gravity.CENTER;
    } else {
      mTextGravity = gravity;
    }
    this.mTextView.setGravity(mTextGravity);
  }
  
  public void setTitleGravity(int gravity)
  {
    if ((gravity != (Gravity.LEFT | Gravity.CENTER_VERTICAL)) && (gravity != Gravity.CENTER) && (gravity != (Gravity.RIGHT | Gravity.CENTER_VERTICAL))) {
      mTitleGravity = Gravity.CENTER;
    } else {
      mTitleGravity = gravity;
    }
    this.mTitleView.setGravity(mTitleGravity);
  }
 
  /**
   * Values above DurationWrapper.VERY_LONG_DELAY are capped, and lower values are stored as given.
   * Show replaces the duration with LENGTH_STICKY when buttons are set.
   */
  public void setDuration(int duration)
  {
    if (duration > DurationWrapper.VERY_LONG_DELAY) {
        mDuration = DurationWrapper.VERY_LONG_DELAY;
    }
    else {
        mDuration = duration;
    }
  }
  
  /**
   * These sizes are raw pixels, not density-scaled.
   */
  public void setIconSize32x32()
  {
    mIconView.setLayoutParams(new LinearLayout.LayoutParams(32,32)); 
  }
  
  public void setIconSize48x48()
  {
    mIconView.setLayoutParams(new LinearLayout.LayoutParams(48,48)); 
  }
  
  public void setIconSize64x64()
  {
    mIconView.setLayoutParams(new LinearLayout.LayoutParams(64,64)); 
  }
  
  public void setIconSize128x128()
  {
    mIconView.setLayoutParams(new LinearLayout.LayoutParams(128,128)); 
  }
  
  public void setIconSize256x256()
  {
    mIconView.setLayoutParams(new LinearLayout.LayoutParams(256,256)); 
  }
  
  public void setIconSize(int width, int height)
  {
	mIconView.setLayoutParams(new LinearLayout.LayoutParams(width,height));	  
  }
  
  /**
   * An argument of another type leaves the colour as it was but still applies it to the view.
   */
  public void setTextColor(Object color)
  {
	if (color instanceof Integer) {mTextColor = (Integer)color;}
	if (color instanceof String)  {mTextColor= android.graphics.Color.parseColor((String) color);}
    this.mTextView.setTextColor(mTextColor);
  }
  
  public void setTitleColor(Object color)
  {
	if (color instanceof Integer) {mTitleColor = (Integer)color;}
	if (color instanceof String)  {mTitleColor= android.graphics.Color.parseColor((String) color);}
    this.mTitleView.setTextColor(mTitleColor);
  }

  /**
   * Clamped like setButtonTextSize.
   */
  public void setTitleSize(int size)
  {
    if (size <= TextSizeWrapper.VERY_SMALL) {size = TextSizeWrapper.VERY_SMALL;} 
    if (size >= TextSizeWrapper.VERY_LARGE) {size = TextSizeWrapper.VERY_LARGE;}
    this.mTitleView.setTextSize(size);  
  }
  
  public void setTextSize(int size)
  {
    if (size <= TextSizeWrapper.VERY_SMALL) { size = TextSizeWrapper.VERY_SMALL;} 
    if (size >= TextSizeWrapper.VERY_LARGE) { size = TextSizeWrapper.VERY_LARGE;}
    this.mTextView.setTextSize(size);  
  } 
  
  /**
   * Stored only and copied into windowAnimations by Show.
   */
  @SuppressWarnings("UnusedDeclaration")
  public void setAnimation(int anim)
  {
    this.mAnimations = anim;
  }

  /**
   * The style is applied together with the current text typeface, so the two setters can be called
   * in either order.
   */
  public void setTextStyle(int style)
  {
    mTextStyle = style;
    mTextView.setTypeface(getTextTypeface(), mTextStyle);
  }
 
  public void setTitleStyle(int style)
  {
    mTitleStyle = style;
    mTitleView.setTypeface(getTitleTypeface(), mTitleStyle);
  } 
  
  public void setTextTypeFace(Typeface tfText)
  {
    this.mTextTypeFace = tfText;
    this.mTextView.setTypeface(mTextTypeFace, getTextStyle());
  } 
  
  public void setTitleTypeFace(Typeface tfTitle)
  {
    this.mTitleTypeFace = tfTitle;
    this.mTitleView.setTypeface(mTitleTypeFace, getTitleStyle());
  } 
  
  /**
   * Loads the font through ToastTypefaceWrapper and uses it for both text and title, each keeping
   * its own style.
   */
  public void setFontFromAssets(String pathFont)
  {
 	this.mTextTypeFace  = ToastTypefaceWrapper.FontFromAssets(pathFont);
 	this.mTitleTypeFace = mTextTypeFace;
 	this.mTextView.setTypeface(mTextTypeFace, getTextStyle());
 	this.mTitleView.setTypeface(mTextTypeFace, getTitleStyle());
  }    
     
  public void setFontFromFile(String pathFont)
  {
	this.mTextTypeFace  = ToastTypefaceWrapper.FontFromFile(pathFont);
	this.mTitleTypeFace = mTextTypeFace;
	this.mTextView.setTypeface(mTextTypeFace, getTextStyle());
	this.mTitleView.setTypeface(mTextTypeFace, getTitleStyle());
  }  
 
  private int getTextStyle()
  {
    return mTextStyle;
  }
  
  private int getTitleStyle()
  {
    return mTitleStyle;
  }
  
  private Typeface getTextTypeface()
  {
    return mTextTypeFace;
  }
  
  private Typeface getTitleTypeface()
  {
    return mTitleTypeFace;
  }
  
  /**
   * Removes this toast from the queue and the screen through ToastManager. This is the only
   * per-instance way to end a sticky toast.
   */
  public void Dismiss()
  {
    ToastManager.getInstance().remove(this);
  } 
  
  /**
   * Removes the toast at the head of the queue, which is the one on screen or next to be shown,
   * and then shows the next one.
   */
  public static void DismissCurrent()
  {
    ToastManager.getInstance().removeCurrent();
  } 
  
  /**
   * Removes all queued toasts without raising the done event.
   */
  public static void DismissAll()
  {
    ToastManager.getInstance().removeAll();  
  } 
  
  public void setGravity(int gravity)
  {   
    this.mGravity = gravity;
  }
  
  public void setXOffset(int xOffset)
  {
    this.mXOffset = xOffset;
  }
  
  public void setYOffset(int yOffset)
  {
    this.mYOffset = yOffset;
  }
  
  /**
   * Static, so the BA, event prefix and done flag apply to every toast. Show calls _BA.subExists,
   * so this has to run first.
   */
  public static void setEvents(BA ba, String eventName, boolean done)
  {
	_BA = ba;  
    _mEventName = eventName;
    mDone = done;
  }
  
  /**
   * Maps the last clicked button to -1, -2 or -3, the same values as ButtonID. It returns null
   * before any button event.
   */
  public Object getId()
  {
      Object retId = this.getTag();
      if ((retId != null) && ((retId instanceof ButtonTAG))) {
    	mType = ((ButtonTAG)retId);
        switch (mType)
        {
	        case  BTN_ID_1:
	        	 return -1;
	        case  BTN_ID_2:
	        	 return -2;
	        case  BTN_ID_3:
	        	 return -3;
        }
      } 
      return null;
   }
   
   /**
    * Returns the tag of the button named by mType. Since the constructor tags each button with its
    * own ButtonTAG, this equals mType itself.
    */
   public Object getTag()
   {
	Object retTag = null;
    if (mType == null) return null;
    switch (mType)
    {
    	case BTN_ID_1:
    		retTag =  getButton().getTag();
    		break;
    	case BTN_ID_2:
    		retTag =  getButton1().getTag();
    		break;
    	case BTN_ID_3:
    		retTag =  getButton2().getTag();
    		break;
    }
    return retTag;      
   }
    
   /**
    * Combines the configuration orientation with the display rotation. In portrait, rotation 0 or
    * 270 gives PORTRAIT and others give REVERSE_PORTRAIT. In landscape, rotation 0 or 90 gives
    * LANDSCAPE and others give the reverse. Any other configuration gives UNSPECIFIED.
    */
   private int getScreenOrientation()
   {
	int rotation = getWindowManager().getDefaultDisplay().getRotation();
	int orientation = mContext.getResources().getConfiguration().orientation;
	int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

	if (orientation == Configuration.ORIENTATION_PORTRAIT) 
	{
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270)
            {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            else 
            {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
         } 
         else if (orientation == Configuration.ORIENTATION_LANDSCAPE) 
         {
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) 
            {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } 
            else 
            {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
        }
        return requestedOrientation;	   
   }
 	

  /**
   * Builds the window params and background from the stored settings, attaches listeners for the
   * event subs that exist, queues the toast and then clears part of the per-show state.
   */
  @SuppressWarnings({"deprecation", "null"})
  public void Show()
  {
    // flags is assigned rather than OR-ed here, so flags from an earlier Show of the same instance
    // are dropped.
    this.mWindowManagerParams.height = LayoutParams.WRAP_CONTENT;
    this.mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    this.mWindowManagerParams.type = WindowManager.LayoutParams.TYPE_TOAST;
    this.mWindowManagerParams.format = PixelFormat.TRANSLUCENT;

    // Toasts with buttons become sticky and stay on screen until a Dismiss call removes them.
    if (mShownButton)
    {
      if (this.mDuration != DurationWrapper.LENGTH_STICKY) {
        this.mDuration = DurationWrapper.LENGTH_STICKY;
      }
      int width = 0;
      if (sdk < 13)
      {
        Display displays = getWindowManager().getDefaultDisplay();
        // Portrait uses the full display width. Landscape uses x/2 + x/4 with integer division;
        // for example, 1920 gives 960 + 480 = 1440, and 1001 gives 500 + 250 = 750. An UNSPECIFIED
        // orientation leaves width at 0.
        if (this.getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || this.getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
          width = displays.getWidth(); 
        } else if (this.getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || this.getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
          width = displays.getWidth() / 2 + displays.getWidth() / 2 / 2 ;
        } 
      }  else {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        if (this.getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || this.getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
          width = size.x; 
        } else if (this.getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || this.getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
          width = size.x / 2 + size.x / 2 / 2 ;
        }
      }
      this.mWindowManagerParams.width = width;
      // Outside touches then arrive as ACTION_OUTSIDE, which mTouchListener turns into the
      // dismissontouch event.
      this.mWindowManagerParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
      // Runs after the width is set, using the button texts stored by setButton.
      this.resizeButton();
    } else {
      this.mWindowManagerParams.width = LayoutParams.WRAP_CONTENT;
      // Without buttons, the window lets touches pass through, so none of the listeners fire.
      this.mWindowManagerParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
      this.inflateView(InflateToast.INFLATE_NO_BUTTON);
    }

    switch (mTypeBackGround)
    {
      case WITH_BKG_IMAGE:
        this.mNewBitmap = null;
        if(mOldBitmap != null)
        {
            this.mNewBitmap = this.mOldBitmap;
            this.dpi = mContext.getResources().getDisplayMetrics().xdpi;
            setBackground(getRoundedDrawables(mNewBitmap, this.dpi));
        }        
        break; 
      case WITH_BKG_GRADIENT:
        this.dpi = mContext.getResources().getDisplayMetrics().xdpi;
        this.dp = mContext.getResources().getDisplayMetrics().density;
        // The canvas is 288x72 dp. At density 2.0 that is Math.round(576) by Math.round(144) px.
        this.mCanvasBitmap = Bitmap.createBitmap(Math.round(dp * 288) , Math.round(dp * 72), Bitmap.Config.ARGB_8888);
        this.mCanvas = new Canvas(this.mCanvasBitmap);
        this.mGradientDrawable = new GradientDrawable(this.mOrientation, this.mArrayColor);
        this.mGradientDrawable.setBounds(0, 0, this.mCanvas.getWidth(), this.mCanvas.getHeight());
        this.mGradientDrawable.setGradientType(this.mGradientType);
        this.mGradientDrawable.setGradientRadius(this.mGradientRadius);
        this.mGradientDrawable.setGradientCenter(this.mGradientCenterX, this.mGradientCenterY);
        this.mGradientDrawable.draw(this.mCanvas);            
        setBackground(getRoundedDrawables(mCanvasBitmap, this.dpi));
        break; 
      case WITH_BKG_RESOURCES: 
        // With a divider shown, the padding fields are zeroed and the line divider gets 10 px side
        // margins. The padding fields reach the root only in getRoundedDrawables, which this
        // branch does not call.
        if (this.mDividerText || this.mDividerTitle)
        {
          this.mPaddingLR = 0;
          this.mPaddingTB  = 0;
          LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.mDivider1.getLayoutParams();
          params.leftMargin = 10;
          params.rightMargin = 10; 
          this.mDivider1.setLayoutParams(params);
          this.mDivider1.requestLayout();
	  }
          
        if(fromResources != null && fromResources.length() > 0)
        {
          this.mRootLayout.setBackgroundResource(mContext.getResources().getIdentifier(this.fromResources, "drawable", BA.packageName));
        }
        break; 
      case WITH_BKG_COLOR:
        this.dpi = mContext.getResources().getDisplayMetrics().xdpi;
        this.dp = mContext.getResources().getDisplayMetrics().density;
        this.mCanvasBitmap = Bitmap.createBitmap(Math.round(dp * 288) , Math.round(dp * 72), Bitmap.Config.ARGB_8888);
        this.mCanvas  = new Canvas(this.mCanvasBitmap);
        this.mGradientDrawable = new GradientDrawable();
        this.mGradientDrawable.setBounds(0, 0, this.mCanvas.getWidth(), this.mCanvas.getHeight());
        this.mGradientDrawable.setColor(this.mColorBase);
        this.mGradientDrawable.draw(this.mCanvas);
        setBackground(getRoundedDrawables(mCanvasBitmap, this.dpi));
        break;
      case WITH_NO_BKG:
        // This mode uses fixed padding, corner radius and colour and ignores mColorBase, the
        // stroke and the alpha.
        mRootLayout.setPadding(60, 40, 60, 40);
        this.mGradientDrawable  = new GradientDrawable();
        this.mGradientDrawable.setCornerRadius(80.0f);
        this.mGradientDrawable.setColor(android.graphics.Color.parseColor("#E63F3F3F"));
        this.mGradientDrawable.setDither(true);
        this.mGradientDrawable.setLevel(10000);
        setBackground(this.mGradientDrawable);
    }

    this.mWindowManagerParams.windowAnimations = getAnimations();

    this.mWindowManagerParams.gravity = mGravity;

    this.mWindowManagerParams.x = mXOffset;

    this.mWindowManagerParams.y = mYOffset;

	// Each listener is attached only when the matching sub exists. Listeners are never detached,
	// so they remain for later shows.
	if(_BA.subExists(_mEventName +"_click")) 		  {mRootLayout.setOnClickListener(mLayoutClicklistener);}
	if(_BA.subExists(_mEventName +"_longclick"))  	  {mRootLayout.setOnLongClickListener(mLayoutLongClicklistener);} 
    if(_BA.subExists(_mEventName +"_buttonclick")) {
		mButton.setOnClickListener(mButtonClicklistener);
		mButton1.setOnClickListener(mButtonClicklistener);
		mButton2.setOnClickListener(mButtonClicklistener);
	} 
	if(_BA.subExists(_mEventName +"_buttonlongclick")) {
		mButton.setOnLongClickListener(mButtonLongClicklistener);
		mButton1.setOnLongClickListener(mButtonLongClicklistener);
		mButton2.setOnLongClickListener(mButtonLongClicklistener);
	}
	if(_BA.subExists(_mEventName +"_dismissontouch")) {mRootLayout.setOnTouchListener(mTouchListener);} 

    // The toast is queued before resetView, so clearing the flags does not affect this show, only
    // the next one.
    ToastManager.getInstance().add(this);
    this.resetView();
  }  
 
  /**
   * Wraps the bitmap in a RoundedWrapper with the stored alpha, dither, oval, corner radius and
   * stroke. As a side effect, it applies mPaddingLR and mPaddingTB to the root layout.
   */
  private Drawable getRoundedDrawables(Bitmap bitmap, float xdpi)
  {
    RoundedWrapper rdrawable = RoundedWrapper.fromBitmap(bitmap);
    rdrawable.setAlpha(this.mAlpha);
    rdrawable.setLevel(10000);
    rdrawable.setDither(mDither);
    if (mRounded) { mCornerRadius = 0;}
    rdrawable.setOval(mRounded);
    // The radius is scaled by xdpi/160. For example, a radius of 10 at xdpi 320 gives 20 px.
    rdrawable.setCornerRadius(mCornerRadius * (xdpi / 160));
    rdrawable.setBorderWidth(mStrokeWidth);
    rdrawable.setBorderColor(mStrokeColor);
    rdrawable.setTileModeX(Shader.TileMode.CLAMP);
    rdrawable.setTileModeY(Shader.TileMode.CLAMP);
    mRootLayout.setPadding(mPaddingLR, mPaddingTB, mPaddingLR, mPaddingTB);
    return rdrawable;

  } 

  /**
   * Clears only these five flags. Text, images, colours, background mode, mDividerTitle and the
   * other settings stay on the instance.
   */
  private void resetView() 
  {
     this.mRounded = false;
     this.fromResources = null;
     this.mShownButton = false;
     this.mDividerText = false;
     this.mDither = false;
  } 
 
  private int getDuration()
  {
    return this.mDuration;
  }
  
  private WindowManager.LayoutParams getWindowManagerParams()
  {
    return this.mWindowManagerParams;
  }

  private View getView()
  {  
    return this.mRootLayout;
  }
  
  private Button getButton()
  {   
    return this.mButton;
  }

  private Button getButton1()
  {   
    return this.mButton1;
  }
  
  private Button getButton2()
  {   
    return this.mButton2;
  }

  private WindowManager getWindowManager()
  {  
    return this.mWindowManager;
  }  
 
  /**
   * True only while the root layout is attached and visible on screen. ToastManager uses this to
   * avoid adding or removing the window twice.
   */
  private boolean isShowing()
  {
    return (this.mRootLayout != null) && (this.mRootLayout.isShown());
  }
  
  private int getAnimations()
  {
    return this.mAnimations;
  } 
  
  public static enum TypeBackGround
  { 
    WITH_BKG_IMAGE, WITH_BKG_GRADIENT, WITH_BKG_RESOURCES, WITH_BKG_COLOR, WITH_NO_BKG;
  }

 /**
  * A single Handler shared by all toasts. It keeps them in a queue whose head is the toast on
  * screen or next to be shown, and it runs showing and removal as messages.
  */
 @SuppressWarnings("UnusedDeclaration")
 private static class ToastManager extends Handler
  { 
    private static final String TAG = "ToastManager";

    private static ToastManager mManagerSuperToast;

    private final Queue<ToastShowWrapper> mQueue = new LinkedBlockingQueue<ToastShowWrapper>();

    /**
     * The no-argument Handler constructor binds to the Looper of the calling thread, so the first
     * call must come from a thread that has one.
     */
    @SuppressWarnings("UnusedDeclaration")
	private static synchronized ToastManager getInstance()
    {
      if (mManagerSuperToast != null) {
        return mManagerSuperToast;
      }
      mManagerSuperToast = new ToastManager(); 
      return mManagerSuperToast;
    }

    /**
     * After queuing, showNext either posts ADD_TOAST for an idle head or schedules another check
     * while the head is still showing.
     */
    private void add(ToastShowWrapper xtoast)
    {
      this.mQueue.add(xtoast);
      showNext();
    }
    
    /**
     * If the head is not on screen, ADD_TOAST is sent at once. If it is showing and not sticky,
     * DISPLAY_TOAST is scheduled for its duration plus 1000 ms to check again. A showing sticky
     * head schedules nothing.
     */
    private void showNext()
    {
      if (!this.mQueue.isEmpty())
      {
        ToastShowWrapper xtoast = this.mQueue.peek();
        if (!xtoast.isShowing())
        {
          // The value is the same as Messages.ADD_TOAST.
          Message message = obtainMessage(4281172);
          message.obj = xtoast;
          sendMessage(message);
        }
        else if (xtoast.getDuration() != DurationWrapper.LENGTH_STICKY)
        {
          // The value is the same as Messages.DISPLAY_TOAST.
          sendMessageDelayed(xtoast, 4477780, getDuration(xtoast));
        }
      }

    }
    
    private void sendMessageDelayed(ToastShowWrapper xtoast, int state, long delay)
    {
      Message message = obtainMessage(state);
      message.obj = xtoast;
      sendMessageDelayed(message, delay);
    }

    /**
     * Adds 1000 ms to the toast's duration; showNext uses this as its recheck delay.
     */
    private long getDuration(ToastShowWrapper xtoast)
    {
      return xtoast.getDuration() + 1000L;
    }

    /**
     * Messages with a null obj are ignored. Any message code not listed in Messages goes to the
     * Handler default.
     */
    public void handleMessage(Message inputMessage)
    {
      if (inputMessage.obj != null) 
      {
        switch (inputMessage.what)
        {
          case Messages.ADD_TOAST:
            display((ToastShowWrapper)inputMessage.obj);
            break;
          case Messages.DISPLAY_TOAST:
            showNext();
            break;
          case Messages.REMOVE_TOAST:
            remove((ToastShowWrapper)inputMessage.obj);
            break;
          default:
            super.handleMessage(inputMessage);
        }
      }
    }
    
    /**
     * Adds the root layout to the window. Unless the toast is sticky, it schedules REMOVE_TOAST
     * after the duration plus 500 ms. A toast already showing is left alone.
     */
    private void display(ToastShowWrapper xtoast)
    {
      if (!xtoast.isShowing())
      {
        WindowManager windowManager = xtoast.getWindowManager();
        View toastView = xtoast.getView();
        WindowManager.LayoutParams params = xtoast.getWindowManagerParams();
        if (windowManager != null)
        {
          windowManager.addView(toastView, params);
        }
        if (xtoast.getDuration() != DurationWrapper.LENGTH_STICKY)
        {
          // The value is the same as Messages.REMOVE_TOAST.
          sendMessageDelayed(xtoast, 5395284, xtoast.getDuration() + 500);
        }
      }
    }

    /**
     * Cancels any pending automatic removal for this toast, so a Dismiss before the timeout does
     * not remove it twice. It then takes the toast off the queue and the screen and schedules
     * DISPLAY_TOAST after 500 ms to show the next one.
     */
    private void remove(ToastShowWrapper xtoast)
    {
      WindowManager windowManager = xtoast.getWindowManager();
      View toastView = xtoast.getView();
      if (windowManager != null)
      {
        removeMessages(Messages.REMOVE_TOAST, xtoast);
        this.mQueue.remove(xtoast);
        if (xtoast.isShowing()) {
          windowManager.removeView(toastView);
        }
        sendMessageDelayed(xtoast, 4477780, 500L);
      }

	  // The branch runs only when mDone is true, so the event argument is true. mDone is cleared
	  // afterwards for every toast.
	  if(_BA.subExists(_mEventName +"_done") && mDone) {
		  _BA.raiseEvent(xtoast, _mEventName +"_done", !mDone ? false : true);   
	  }         
      mDone = false;
    }
    
    /**
     * Takes the head off the queue under the queue lock and removes it, which also raises done.
     * Then it checks the new head at once.
     */
    private void removeCurrent()
    {
      ToastShowWrapper xtoast;
      synchronized (this.mQueue)
      {
        xtoast = this.mQueue.poll();
      }
      if (xtoast != null) 
      {
    	remove(xtoast);
      }
      showNext();
    }
    
    /**
     * Drops all pending messages for every toast, removes each toast that is on screen and empties
     * the queue, without raising done.
     */
    private void removeAll()
    {
      removeMessages(4281172);
      removeMessages(4477780);
      removeMessages(5395284);
      for (ToastShowWrapper xtoast : this.mQueue)
      {
        if (xtoast.isShowing()) {
          xtoast.getWindowManager().removeView(xtoast.getView());
        }
      }
      this.mQueue.clear();
    }

    /**
     * The message codes used by handleMessage, showNext, display and remove. The literal values at
     * those call sites equal these constants.
     */
    private static final class Messages
    {
      private static final int ADD_TOAST = 4281172;
      private static final int REMOVE_TOAST = 5395284;
      private static final int DISPLAY_TOAST = 4477780;
    }

  }

}
