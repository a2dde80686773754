/*
 * Collects toast settings through chainable with* calls and replays them onto a new
 * ToastShowWrapper when Show runs. Each setter stores its value in a field and, for most settings,
 * raises a matching boolean flag. Show forwards only the flagged settings, in a fixed order, then
 * makes at most one background call chosen by mTypeBackGround, registers events and displays the
 * toast. resetView then clears every flag, so each toast starts from defaults and its settings
 * must be set again. Initialize must run before Show, and create must run before withTitle.
 */
package anywheresoftware.it.giuseppe.salvi.notification.core.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.it.giuseppe.salvi.notification.core.ToastShowWrapper;
import anywheresoftware.it.giuseppe.salvi.notification.core.utility.graphics.AnimationWrapper;
import anywheresoftware.it.giuseppe.salvi.notification.core.utility.graphics.GradientTypes;
import anywheresoftware.it.giuseppe.salvi.notification.core.utility.type.DurationWrapper;
import anywheresoftware.it.giuseppe.salvi.notification.core.utility.type.IconPositionWrapper;
import anywheresoftware.it.giuseppe.salvi.notification.core.utility.type.OrientationsWrapper;
import anywheresoftware.it.giuseppe.salvi.notification.core.utility.type.TextSizeWrapper;
import anywheresoftware.it.giuseppe.salvi.notification.core.utility.type.ToastGravityWrapper;
import anywheresoftware.it.giuseppe.salvi.notification.core.utility.type.ToastTypefaceWrapper;

/**
 * Holds the pending configuration for one toast at a time; the same instance can be reused across
 * toasts because Show resets its state after displaying.
 */
@ BA.Author("Marco Bianchi")
@ BA.Version(2.00f)
@ BA.ShortName("ToastMessageShow")
public class ToastMessageShowWrapper {

	// Kept from Initialize and handed to ToastShowWrapper.setEvents on every Show, together with
	// the stored event name.
	private BA _BA;

	// Stored lower-cased by Initialize; a null EventName there throws NullPointerException from
	// toLowerCase.
	private String _mEventName;
	/**
	 * Library documentation ...
	 */
	public static void LIBRARY_DOC() {

	}

	// Replaced by a fresh ToastShowWrapper on every Show, so no styling reaches the next toast
	// through this object.
	private ToastShowWrapper xtoast;
	// Filled by the two gradient setters; slots whose input was neither Integer nor String keep
	// the default 0.
	private int[] mArrayColor;
	private String mBackground;
	private int mTypeGradient;
	private int mTextGravity;
	// Text, title, stroke, divider, base and shadow colors are held as Object and passed on
	// unconverted, so either an int or a String can reach ToastShowWrapper.
	private Object mTextColor;
	private GradientDrawable.Orientation mOrientation;
	private float mRadius;
	private float mCenterX;
	private float mCenterY;
	private CharSequence mText;
	private Object mTitleColor;
	private int mTitleSize;
	private int mTextSize;
	private Bitmap mImageBitmap;
	private int mImagePosition;
	private Typeface mTextFamily;
	private Typeface mTitleFamily;
	private int mToastGravity;
	private int mXOffset;
	private int mYOffset;
	private CharSequence mButtonText;
	private CharSequence mButtonText1;
	private CharSequence mButtonText2;
	private int mButtonTextSize;
	// Most value fields here are paired with a boolean flag that their setter raises. Show tests
	// the flag, not the value, so a stale value left behind by resetView is ignored until its
	// setter runs again.
	private boolean anim = false;
	private int mAnimation;
	private int mTextStyle;
	private int mTitleStyle;
	private int mDividerHeight;
	private String mFont;
	private CharSequence mTitle;
	private boolean loadfontfromassets = false;
	private boolean loadfontfromfile = false;
	private int mAlpha;
	private boolean imagealpha = false;
	private boolean gradientradius = false;
	private int mStrokeWidth;
	private Object mStrokeColor;
	private boolean gradientcenter = false;
	private int mIconTextPosition;
	private int mTextPadding;
	private int mPaddingLR;
	private int mPaddingTB;
	private int mCornerRadius;
	private Object mBaseColor;
	private Object mDividerColor;
	private boolean cornerradius = false;
	private boolean dither = false;
	private boolean dividerpadding = false;
	private boolean dividercolor = false;
	// Declared without an initializer, yet it starts false like any boolean field and is cleared
	// by resetView like the others.
	private boolean dividerheight;
	private boolean buttontext = false;
	private boolean buttonttextsize = false;
	private boolean buttonttextcolor = false;
	private boolean buttonpadding_lr = false;
	private boolean buttonpadding_tb = false;
	private boolean buttonstyle = false;
	private boolean buttoncolor = false;
	private int mButtonIconPosition;
	private int mButtonIconPosition1;
	private int mButtonIconPosition2;
	private boolean gradienttype = false;
	// Selects the single background call in Show; each background setter overwrites it, so the
	// last one called wins.
	private Type mTypeBackGround = Type.WITH_NO_BKG;
	private int mWidth;
	private int mHeight;
	private boolean iconsizeWH = false;
	private boolean iconsize32x32 = false;
	private boolean iconsize48x48 = false;
	private boolean iconsize64x64 = false;
	private boolean iconsize128x128 = false;
	private boolean iconsize256x256 = false;
	private boolean imagebitmap = false;
	private boolean imagebutton = false;
	private boolean mRounded = false;
	private Bitmap mButtonBitmap;
	private Bitmap mButtonBitmap1;
	private Bitmap mButtonBitmap2;
	private String mButtonStyle;
	private Context mContext;
	private boolean mShowDividerText = false;
	private boolean mShowDividerTitle = false;
    private boolean showTitle = false;
    private boolean showText = false;
	private boolean stroke = false;
	private boolean typeorientation = false;
	private boolean textShadow = false;
	private boolean titleShadow = false;
	private boolean textpadding = false;
	private boolean texticon = false;
	private boolean textgravity = false;
	private boolean titlegravity = false;
	private boolean toastduration = false;
	private boolean textcolor = false;
	private boolean titlecolor = false;
	private boolean titlesize = false;
	private boolean textsize = false;
	private boolean textstyle = false;
	private boolean titlestyle = false;
	private boolean textfamily = false;
	private boolean titlefamily = false;
	private boolean toastgravity = false;
	private boolean xoffset = false;
	private boolean yoffset = false;
	private Bitmap mTextIcon;
	private int mButtonColor = 0;
	private float mShadowRadius = 0;
	private float mShadowDx = 0;
	private float mShadowDy = 0;	
	private Bitmap mOldBitmap;
	private Object mButtonTextColor;
	// Boxed Integer 0 until withTextShadow replaces it; it is forwarded only while textShadow is
	// set.
	private Object mShadowColor = 0;
	private float mTitleShadowRadius = 0;
	private float mTitleShadowDx = 0;
	private float mTitleShadowDy = 0;
	private Object mTitleShadowColor = 0;
	private int mDividerPadding;
	private int mTitleGravity;
	// Background kinds used by the switch in Show; WITH_NO_BKG makes Show skip the background call
	// entirely.
	private enum Type {WITH_BKG_IMAGE,WITH_BKG_GRADIENT,WITH_BKG_RESOURCES,WITH_BUTTON_STYLE,WITH_BKG_COLOR,WITH_NO_BKG};
	private int mDuration;	

	// Must run before Show, which builds the toast from the context saved here and registers
	// events under the lower-cased name.
	public void Initialize(BA ba,String EventName) {
		_mEventName = EventName.toLowerCase(BA.cul);
		_BA = ba;
		mContext = _BA.context;
	}

	/**
	 * Version Toast Message Wrapper
	 */
	public String getVersion() {
		return " ToastMessageShow v2.0\n  By Marco Bianchi ";
	}

	/**
	 * Set a background image.
	 * 
	 * @param bitmap(Bitmap)
	 */
	public ToastMessageShowWrapper withBackGroundImage(Bitmap bitmap) {
		// Overwrites any earlier background choice; the bitmap stays referenced in mOldBitmap
		// until Show passes it to setBackGroundImage, after which resetView drops it.
		mTypeBackGround = Type.WITH_BKG_IMAGE;
		mOldBitmap = bitmap;
		return this;
	}

	/**
	 * Set a background from resources.
	 * 
	 * @param resources(String)
	 */
	public ToastMessageShowWrapper withBackGroundResources(String resources) {
		// Overwrites any earlier background choice; the resource name is forwarded by Show through
		// setBackGroundResources and nulled by resetView.
		mTypeBackGround = Type.WITH_BKG_RESOURCES;
		mBackground = resources;
		return this;
	}

	/**
	 * Set the button style resource.
	 * 
	 * @param resources(String)
	 */
	public ToastMessageShowWrapper withButtonStyle(String resources) {
		// Only raises buttonstyle and leaves mTypeBackGround untouched, so a button style can be
		// combined with any background kind.
		buttonstyle = true;
		mButtonStyle = resources;
		return this;
	}

	/**
	 * Set a gradient background from an array of colors.
	 * 
	 * @param colors(Object[])
	 */
	public ToastMessageShowWrapper withBackGroundGradientArray(Object[] colors) {
		// Converts each element: an Integer is used as is, a String goes through Color.parseColor,
		// which throws IllegalArgumentException on text it cannot parse, and any other type, null
		// included, leaves 0. For {"#FF0000", 0xFF00FF00} the array becomes {0xFFFF0000,
		// 0xFF00FF00}. An empty input gives an empty array, and a null array throws
		// NullPointerException at colors.length.
		mTypeBackGround = Type.WITH_BKG_GRADIENT;
		mArrayColor = new int[colors.length];
		for (int i = 0; i < colors.length; i++) {
			if (colors[i] instanceof Integer) {
				mArrayColor[i] = (Integer) colors[i];
			}
			if (colors[i] instanceof String) {
				mArrayColor[i] = Color.parseColor((String) colors[i]);
			}
		}
		return this;
	}

	/**
	 * Set a simple Gradient
	 * 
	 * @param color1(Object)
	 * @param color2(Object)
	 */
	public ToastMessageShowWrapper withBackGroundGradient(Object color1, Object color2) {
		// Two-color form of withBackGroundGradientArray with the same per-value conversion; a
		// value of another type, null included, leaves 0 in its slot.
		mTypeBackGround = Type.WITH_BKG_GRADIENT;
		mArrayColor = new int[2];
		if (color1 instanceof Integer) {
			mArrayColor[0] = (Integer) color1;
		}
		if (color1 instanceof String) {
			mArrayColor[0] = Color.parseColor((String) color1);
		}
		if (color2 instanceof Integer) {
			mArrayColor[1] = (Integer) color2;
		}
		if (color2 instanceof String) {
			mArrayColor[1] = Color.parseColor((String) color2);
		}
		return this;
	}

	/**
	 * Set a background color.
	 * 
	 * @param color(Object)
	 */
	public ToastMessageShowWrapper withBackGroundColor(Object color) {
		// The color is stored unconverted and handed to setBackGroundColor as is, unlike the
		// gradient setters, which convert to int here.
		mTypeBackGround = Type.WITH_BKG_COLOR;
		mBaseColor = color;
		return this;
	}

	/**
	 * Set image Alpha.
	 * 
	 * @param alpha
	 *            (int)
	 */
	public ToastMessageShowWrapper withImageAlpha(int alpha) {
		// Show forwards the alpha right after setImageBitmap.
		imagealpha = true;
		mAlpha = alpha;
		return this;

	}
	/**
	 * Set oval shape.
	 * 
	 * @param oval(boolean)
	 */
	public ToastMessageShowWrapper withOval(boolean oval) {
		// Show forwards only a true value; passing false just cancels an earlier true for this
		// toast.
		mRounded = oval;
		return this;

	}

	/**
	 * Set dither.
	 * 
	 * @param dither
	 *            (boolean)
	 */
	public ToastMessageShowWrapper withDither(boolean dither) {
		// Like withOval, only true is forwarded; false merely undoes an earlier true.
		this.dither = dither;
		return this;

	}

	/**
	 * Set Gradient Type.
	 * 
	 * @param gradient(int)
	 */
	public ToastMessageShowWrapper withGradientType(int gradient) {
		gradienttype = true;
		// Forwarded by Show whether or not a gradient background was chosen; the same holds for
		// orientation, radius and center.
		mTypeGradient = gradient;
		return this;
	}

	/**
	 * Set gradient orientation.
	 * 
	 * @param orientation(GradientDrawable.Orientation)
	 */
	public ToastMessageShowWrapper withOrientation(GradientDrawable.Orientation orientation) {
		typeorientation = true;
		mOrientation = orientation;
		return this;
	}

	/**
	 * Set gradient Radius.
	 * 
	 * @param radius(float)
	 */
	public ToastMessageShowWrapper withGradientRadius(float radius) {
		gradientradius = true;
		mRadius = radius;
		return this;
	}

	/**
	 * Set gradient center for Radial Gradient.
	 * 
	 * @param x(float)
	 * @param y(float)
	 */
	public ToastMessageShowWrapper withGradientCenter(float x, float y) {
		gradientcenter = true;
		mCenterX = x;
		mCenterY = y;
		return this;
	}

	/**
	 * Set stroke.
	 * 
	 * @param width(int)
	 * @param color(object)
	 */
	public ToastMessageShowWrapper withStroke(int width, Object color) {
		// Width and color are stored together and forwarded in a single setStroke call.
		stroke = true;
		mStrokeWidth = width;
		mStrokeColor = color;
		return this;
	}

	/**
	 * Set Corner Radius.
	 * 
	 * @param radius
	 *            (int)
	 */
	public ToastMessageShowWrapper withCornerRadius(int radius) {
		cornerradius = true;
		mCornerRadius = radius;
		return this;
	}

    /**
     * Set Divider Color
     *
     * @param color
     *            (Object)
     */
	public ToastMessageShowWrapper withDividerColor(Object color) {
		dividercolor = true;
		mDividerColor = color;
		return this;
	}

	/**
	 * Set Divider Height.
	 * 
	 * @param height
	 *            (int)
	 */
	public ToastMessageShowWrapper withDividerHeight(int height) {
		dividerheight = true;
		mDividerHeight = height;
		return this;
	}

	/**
	 * Set text on button.
	 * 
	 * @param first_text(CharSequence)
	 * @param second_text(CharSequence)
	 * @param third_text(CharSequence)
	 */
	public ToastMessageShowWrapper withButton(CharSequence first_text, CharSequence second_text, CharSequence third_text) {
		// The three texts are forwarded together in one setButton call, in first, second, third
		// order.
		buttontext = true;
		mButtonText = first_text;
		mButtonText1 = second_text;
		mButtonText2 = third_text;
		return this;
	}

	/**
	 * Set the text size on button !
	 * 
	 * @param size
	 *            (int)
	 */
	public ToastMessageShowWrapper withButtonTextSize(int size) {
		buttonttextsize = true;
		mButtonTextSize = size;
		return this;
	}

	/**
	 * Set padding left/right on button
	 * 
	 * @param size
	 *            (int)
	 */
	public ToastMessageShowWrapper withPaddingLeftRight(int size) {
		buttonpadding_lr = true;
		mPaddingLR = size;
		return this;
	}

	/**
	 * Set padding top/bottom on button
	 * 
	 * @param size
	 *            (int)
	 */
	public ToastMessageShowWrapper withPaddingTopBottom(int size) {
		buttonpadding_tb = true;
		mPaddingTB = size;
		return this;
	}

	/**
	 * Set text padding
	 * 
	 * @param size
	 *            (int)
	 */
	public ToastMessageShowWrapper withTextPadding(int size) {
		textpadding = true;
		mTextPadding = size;
		return this;
	}

	/**
	 * Set the text color on button
	 * 
	 * @param color(Object)
	 */
	public ToastMessageShowWrapper withButtonTextColor(Object color) {
		buttonttextcolor = true;
		mButtonTextColor = color;
		return this;
	}

	/**
	 * Set the title text. 
	 * 
	 * @param title
	 *            (CharSequence)
	 */
	public ToastMessageShowWrapper withTitle(CharSequence title) {
        // Enforces call order for the current toast: create must come first. Because resetView
        // clears showText after each Show, create has to be called again before withTitle for the
        // next toast, or this throws NullPointerException.
        if(!showText)
        {
            throw new NullPointerException("You should use [ Create ] at first. ");
        }
		showTitle = true;
		mTitle = title;
		return this;
	}


    /**
     * Set the text.
     *
     * @param text
     *            (CharSequence)
     */
	public ToastMessageShowWrapper create(CharSequence text) {
        // Besides storing the text, raises showText, the flag that withTitle checks.
        showText = true;
		mText = text;
		return this;
	}

	/**
	 * Set image bitmap.
	 * 
	 * @param bitmap(Bitmap)
	 * @param position(int)
	 */
	public ToastMessageShowWrapper withImageBitmap(Bitmap bitmap, int position) {
		imagebitmap = true;
        mImageBitmap = bitmap;
        mImagePosition = position;
		return this;
	}

	/**
	 * Set image bitmap on Button.
	 * @param left(Bitmap)
	 * @param left_position(int)
	 * @param center(Bitmap)
     * @param center_position(int)
     * @param right(Bitmap)
     * @param right_position(int)
	 */
	public ToastMessageShowWrapper withImageButton(Bitmap left, int left_position, Bitmap center, int center_position, Bitmap right, int right_position) {
		// Stored here as bitmap/position pairs, but Show passes all three bitmaps first and the
		// three positions after them to setImageButton.
		imagebutton = true;
        mButtonBitmap = left;
        mButtonIconPosition = left_position;
        mButtonBitmap1 = center;
        mButtonIconPosition1 = center_position;
        mButtonBitmap2 = right;
        mButtonIconPosition2 = right_position;
		return this;
	}

	/**
	 * Set Button Color
	 * 
	 * @param color(int)
	 */
	public ToastMessageShowWrapper withButtonColor(int color) {
		// Takes an int, unlike the Object color setters, and is forwarded only while buttoncolor
		// is set.
		buttoncolor = true;
        mButtonColor = color;
		return this;
	}

	/**
	 * This the shadow layer.
	 * 
	 * @param radius(float)
	 * @param dx(float)
	 * @param dy(float)
     * @param color(object)
	 */
	public ToastMessageShowWrapper withTextShadow(float radius, float dx, float dy, Object color) {
		// Radius, offsets and color are forwarded together in one setTextShadow call.
		textShadow = true;
        mShadowRadius = radius;
        mShadowDx = dx;
        mShadowDy = dy;
        mShadowColor = color;
		return this;
	}

    /**
     * This the shadow layer.
     *
     * @param radius(float)
     * @param dx(float)
     * @param dy(float)
     * @param color(object)
     */
    public ToastMessageShowWrapper withTitleShadow(float radius, float dx, float dy, Object color) {
        // Same pattern as withTextShadow but with separate fields, so text and title shadows can
        // differ.
        titleShadow = true;
        mTitleShadowRadius = radius;
        mTitleShadowDx = dx;
        mTitleShadowDy = dy;
        mTitleShadowColor = color;
        return this;
    }

	/**
	 * Set the icon to text.
	 * 
	 * @param bitmap(Bitmap)
	 * @param position(int)
	 */
	public ToastMessageShowWrapper withIconToText(Bitmap bitmap, int position) {
		texticon = true;
        mTextIcon = bitmap;
        mIconTextPosition = position;
		return this;
	}


    /**
     * Set gravity text
     *
     * @param gravity
     *            (int)
     */
	public ToastMessageShowWrapper withTextGravity(int gravity) {
		textgravity = true;
		mTextGravity = gravity;
		return this;
	}

    /**
     * Set gravity title
     *
     * @param gravity
     *            (int)
     */
    public ToastMessageShowWrapper withTitleGravity(int gravity) {
        titlegravity = true;
        mTitleGravity = gravity;
        return this;
    }

	/**
	 * Set duration
	 * @param duration(int)
	 */
	public ToastMessageShowWrapper withDuration(int duration) {
		toastduration = true;
        mDuration = duration;
		return this;
	}

	/**
	 * Set Icon Size 32x32
	 */
	public ToastMessageShowWrapper withIconSize32x32() {
		// The icon size flags do not clear each other; Show forwards every one that is set, in the
		// order custom size, 32, 48, 64, 128, 256.
		iconsize32x32 = true;
		return this;
	}

	/**
	 * Set Icon Size 48x48
	 */
	public ToastMessageShowWrapper withIconSize48x48() {
		iconsize48x48 = true;
		return this;
	}

	/**
	 * Set Icon Size 64x64
	 */
	public ToastMessageShowWrapper withIconSize64x64() {
		iconsize64x64 = true;
		return this;
	}

	/**
	 * Set Icon Size 128x128
	 */
	public ToastMessageShowWrapper withIconSize128x128() {
		iconsize128x128 = true;
		return this;
	}

	/**
	 * Set Icon Size 256x256
	 */
	public ToastMessageShowWrapper withIconSize256x256() {
		iconsize256x256 = true;
		return this;
	}

	/**
	 * Set Icon Size
	 * 
	 * @param width
	 *            (int)
	 * @param height
	 *            (int)
	 */
	public ToastMessageShowWrapper withIconSize(int width, int height) {
		// The width and height pair is forwarded by Show before any of the fixed-size calls.
		iconsizeWH = true;
		mWidth = width;
		mHeight = height;
		return this;
	}

    /**
     * Set text color
     *
     * @param color(Object)
     */
	public ToastMessageShowWrapper withTextColor(Object color) {
		textcolor = true;
		mTextColor = color;
		return this;
	}

    /**
     * Set title color
     *
     * @param color(Object)
     */
	public ToastMessageShowWrapper withTitleColor(Object color) {
		titlecolor = true;
		mTitleColor = color;
		return this;
	}

    /**
     * Set title size
     *
     * @param size
     *            (int)
     */
	public ToastMessageShowWrapper withTitleSize(int size) {
		titlesize = true;
		mTitleSize = size;
		return this;
	}

    /**
     * Set text size
     *
     * @param size
     *            (int)
     */
	public ToastMessageShowWrapper withTextSize(int size) {
		textsize = true;
		mTextSize = size;
		return this;
	}

	/**
	 * Set Animation
	 * 
	 * @param animation
	 *            (int)
	 */
	public ToastMessageShowWrapper withAnimation(int animation) {
		anim = true;
		mAnimation = animation;
		return this;
	}

    /**
     * Set text style.  Bold, Italic.
     *
     * @param style
     *            (int)
     */
	public ToastMessageShowWrapper withTextStyle(int style) {
		textstyle = true;
		mTextStyle = style;
		return this;
	}

    /**
     * Set title style.  Bold, Italic.
     *
     * @param style
     *            (int)
     */
	public ToastMessageShowWrapper withTitleStyle(int style) {
		titlestyle = true;
		mTitleStyle = style;
		return this;
	}

	/**
	 * Set Font from Assets
	 * 
	 * @param assets_font
	 *            (String)
	 */

	public void setLoadFontFromAssets(String assets_font) {
		// Void and not chainable, unlike the with* setters. It shares mFont with
		// setLoadFontFromFile, so the later of the two calls decides the path, and Show then
		// ignores any typeface from withTextTypeFace or withTitleTypeFace.
		loadfontfromassets = true;
		mFont = assets_font;

	}

	/**
	 * Set Font from file
	 * 
	 * @param font_path
	 *            (String)
	 */

	public void setLoadFontFromFile(String font_path) {
		// If setLoadFontFromAssets was also called for this toast, both flags are set and Show
		// forwards the same mFont to setFontFromAssets and then to setFontFromFile.
		loadfontfromfile = true;
		mFont = font_path;

	}

	/**
	 * Set text typeface
	 * 
	 * @param typeface
	 *            (Typeface)
	 */
	public ToastMessageShowWrapper withTextTypeFace(Typeface typeface) {
		// Ignored for this toast when a font is loaded from assets or file, because Show clears
		// textfamily before checking it.
		textfamily = true;
		mTextFamily = typeface;
		return this;

	}

	/**
	 * Set title typeface
	 * 
	 * @param typeface
	 *            (Typeface)
	 */
	public ToastMessageShowWrapper withTitleTypeFace(Typeface typeface) {
		// Ignored in the same way as withTextTypeFace when a font file or asset is loaded.
		titlefamily = true;
		mTitleFamily = typeface;
		return this;

	}

	/**
	 * Set gravity
	 * 
	 * @param gravity
	 *            (int)
	 */
	public ToastMessageShowWrapper withGravity(int gravity) {
		toastgravity = true;
		mToastGravity = gravity;
		return this;
	}

	/**
	 * Set X offset
	 * 
	 * @param x
	 *            (int)
	 */
	public ToastMessageShowWrapper withXOffset(int x) {
		xoffset = true;
		mXOffset = x;
		return this;
	}

	/**
	 * Set Y offset
	 * 
	 * @param y
	 *            (int)
	 */
	public ToastMessageShowWrapper withYOffset(int y) {
		yoffset = true;
		mYOffset = y;
		return this;
	}

	/**
	 * Set divider padding
	 * 
	 * @param padding
	 *            (int)
	 */
	public ToastMessageShowWrapper withDividerPadding(int padding) {
		dividerpadding = true;
		mDividerPadding = padding;
		return this;
	}
	
	/**
	 * Set divider over text
	 * 
	 * @param show
	 *            (boolean)
	 */	
	public ToastMessageShowWrapper withDividerToText(boolean show){
		// Mutually exclusive with withDividerToTitle: this clears the title flag, so the last of
		// the two calls decides. Show forwards only a true value.
		mShowDividerText = show;
		mShowDividerTitle = false;
		return this;				
	}
	
    /**
     * Set divider over title
     *
     * @param show
     *            (boolean)
     */
	public ToastMessageShowWrapper withDividerToTitle(boolean show){
        mShowDividerTitle = show;
        mShowDividerText = false;
        return this;
    }

	/**
	 * Close a singular Toast.
	 */
	public void Cancel() {
		// A static call on ToastShowWrapper; it reads none of this instance's settings and works
		// whether or not Show has run.
		ToastShowWrapper.DismissCurrent();
	}

    /**
     * Close all Toast
     */
	public void CancelAll() {
		ToastShowWrapper.DismissAll();
	}

    /**
     * Call android orientation
     * */
	public OrientationsWrapper getOrientation() {
		// Each helper getter builds a new instance on every call; nothing is cached.
		return new OrientationsWrapper();
	}

    /**
     * Call all Gradient Type
     * */
	public GradientTypes getGradientType() {
		return new GradientTypes();
	}

	/**
	 * Call all TypeFace
	 * */
	public ToastTypefaceWrapper getTypeFace() {
		return new ToastTypefaceWrapper();
	}
	/**
	 * Call all animations
	 * */
	public AnimationWrapper getAnimation() {
		return new AnimationWrapper();
	}

    /**
     * Call all duration
     * */
	public DurationWrapper getDuration() {
		return new DurationWrapper();
	}

	/**
	 * Call all text size
	 * */
	public TextSizeWrapper getTextSize() {
		return new TextSizeWrapper();
	}

	/**
	 * Call all gravity
	 * **/
	public ToastGravityWrapper getGravity() {
		return new ToastGravityWrapper();
	}

	/**
	 * Call all position
	 * **/
	public IconPositionWrapper getIconPosition() {
		return new IconPositionWrapper();
	}

	/**
	 * Show Toast Message.
	 */
	public void Show() {
		// A new wrapper on every call, built from the context saved by Initialize.
		xtoast = new ToastShowWrapper(mContext);

		// Font loading runs first because it clears textfamily and titlefamily, so the typeface
		// checks below skip explicit typefaces; moving these blocks after those checks would
		// forward both.
		if (loadfontfromassets){
			titlefamily = false;
			textfamily = false;
			xtoast.setFontFromAssets(mFont);
		}
		if (loadfontfromfile){
			titlefamily = false;
			textfamily = false;
			xtoast.setFontFromFile(mFont);		
		}		
		// Text styling is forwarded after setText, and title styling after setTitle, keeping each
		// group's content ahead of its styling.
		if (showText){
			xtoast.setText(mText);			
		}
		if(textgravity){
			xtoast.setTextGravity(mTextGravity);
		}		
		if (textcolor) {
			xtoast.setTextColor(mTextColor);
		}
		if (textsize) {
			xtoast.setTextSize(mTextSize);
		}

		if (textstyle) {
			xtoast.setTextStyle(mTextStyle);
		}
		if (textfamily) {
			xtoast.setTextTypeFace(mTextFamily);
		}		
        if (texticon) {
            xtoast.setTextIcon(mTextIcon, mIconTextPosition);
        }
		if (textpadding) {
			xtoast.setTextPadding(mTextPadding);
		}
		if (textShadow) {
			xtoast.setTextShadow(mShadowRadius, mShadowDx, mShadowDy,
					mShadowColor);
		}
		if (showTitle){
			xtoast.setTitle(mTitle);			
		}
        if(titlegravity){
            xtoast.setTitleGravity(mTitleGravity);
        }
		if (titlecolor) {
			xtoast.setTitleColor(mTitleColor);
		}
		if (titlesize) {
			xtoast.setTitleSize(mTitleSize);
		}

		if (titlestyle) {
			xtoast.setTitleStyle(mTitleStyle);
		}
		if (titlefamily) {
			xtoast.setTitleTypeFace(mTitleFamily);
		}		
        if (titleShadow) {
            xtoast.setTitleShadow(mTitleShadowRadius, mTitleShadowDx, mTitleShadowDy,
                    mTitleShadowColor);
        }
		// setImageAlpha comes after setImageBitmap, so the alpha is applied once the image has
		// been set.
		if (imagebitmap) {
			xtoast.setImageBitmap(mImageBitmap,mImagePosition);
		}
		if (imagealpha) {
			xtoast.setImageAlpha(mAlpha);
		}
		if (dividerheight) {
			xtoast.setDividerHeight(mDividerHeight);
		}
		if (dividercolor) {
			xtoast.setDividerColor(mDividerColor);
		}
		if (dividerpadding) {
			xtoast.setDividerPadding(mDividerPadding);
		}
		// At most one of these two flags is true, because the divider setters clear each other.
		if (mShowDividerTitle){
			xtoast.setShowDividerTitle(mShowDividerTitle);			
		}
		if (mShowDividerText){
			xtoast.setShowDividerText(mShowDividerText);			
		}
		if (toastduration) {
			xtoast.setDuration(mDuration);
		}
		// Every raised icon size flag is forwarded in this fixed order.
		if (iconsizeWH) {
			xtoast.setIconSize(mWidth, mHeight);
		}
		if (iconsize32x32) {
			xtoast.setIconSize32x32();
		}
		if (iconsize48x48) {
			xtoast.setIconSize48x48();
		}
		if (iconsize64x64) {
			xtoast.setIconSize64x64();
		}
		if (iconsize128x128) {
			xtoast.setIconSize128x128();
		}
		if (iconsize256x256) {
			xtoast.setIconSize256x256();
		}
		if (anim) {
			xtoast.setAnimation(mAnimation);
		}
		if (toastgravity) {
			xtoast.setGravity(mToastGravity);
		}
		if (xoffset) {
			xtoast.setXOffset(mXOffset);
		}
		if (yoffset) {
			xtoast.setYOffset(mYOffset);
		}
		if (buttontext) {
			xtoast.setButton(mButtonText, mButtonText1, mButtonText2);
		}
		if (buttonttextsize) {
			xtoast.setButtonTextSize(mButtonTextSize);
		}
		if (buttonpadding_lr) {
			xtoast.setPaddingLeftRight(mPaddingLR);
		}
		if (buttonpadding_tb) {
			xtoast.setPaddingTopBottom(mPaddingTB);
		}
		if (buttonttextcolor) {
			xtoast.setButtonTextColor(mButtonTextColor);
		}
		// Bitmaps go first and positions after, each in left, center, right order.
		if (imagebutton) {
			xtoast.setImageButton(mButtonBitmap, mButtonBitmap1, mButtonBitmap2,
					mButtonIconPosition,mButtonIconPosition1,mButtonIconPosition2);
		}
		if (buttonstyle) {
			xtoast.setButtonStyle(mButtonStyle);
		}
		if (buttoncolor) {
			xtoast.setButtonColor(mButtonColor);
		}
		if (cornerradius) {
			xtoast.setCornerRadius(mCornerRadius);
		}
		if (stroke) {
			xtoast.setStroke(mStrokeWidth, mStrokeColor);
		}
		if (gradientcenter) {
			xtoast.setGradientCenter(mCenterX, mCenterY);
		}
		if (gradientradius) {
			xtoast.setGradientRadius(mRadius);
		}
		if (typeorientation) {
			xtoast.setOrientation(mOrientation);
		}
		if (gradienttype) {
			xtoast.setGradientType(mTypeGradient);
		}
		// dither and mRounded act as their own flags, so the value forwarded here is always true.
		if (dither) {
			xtoast.setDither(dither);
		}
		if (mRounded) {
			xtoast.setOval(mRounded);
		}		
		// One background call, or none for WITH_NO_BKG, chosen by the last background setter.
		switch (mTypeBackGround) {
		case WITH_BKG_IMAGE:
			xtoast.setBackGroundImage(mOldBitmap);
			break;
		case WITH_BKG_GRADIENT:
			xtoast.setBackGroundGradientArray(mArrayColor);
			break;
		case WITH_BKG_RESOURCES:
			xtoast.setBackGroundResources(mBackground);
			break;
		case WITH_BUTTON_STYLE:
			xtoast.setButtonStyle(mBackground);
			break;
		case WITH_BKG_COLOR:
			xtoast.setBackGroundColor(mBaseColor);
			break;
		default:
			break;
		}
		// Events are registered under the lower-cased name from Initialize on every Show, before
		// the toast is displayed.
		ToastShowWrapper.setEvents(_BA, _mEventName, true);			
		xtoast.Show();
		// State is cleared only after xtoast.Show returns; if any earlier call throws, the flags
		// from this attempt stay set for the next one.
		resetView();

	}

	// Clears every flag, drops the bitmap and resource references and resets the background kind
	// to WITH_NO_BKG. Plain values such as mText, mFont, colors, sizes and mArrayColor stay in
	// their fields but are not forwarded again until their setters raise the flags.
	private void resetView() {
		buttoncolor = false;
		textShadow = false;
        titleShadow = false;
		dividerheight = false;
		loadfontfromassets = false;
		loadfontfromfile = false;
		imagealpha = false;
		gradientradius = false;
		gradientcenter = false;
		stroke = false;
		cornerradius = false;
		dividercolor = false;
        buttontext = false;
        buttonttextsize = false;
		gradienttype = false;
        typeorientation = false;		
		buttonpadding_lr = false;
		buttonpadding_tb = false;
		buttonstyle = false;
		dividerpadding = false;
        textpadding = false;
        buttonttextcolor = false;
        showTitle = false;
        showText = false;		
        imagebitmap = false;
        imagebutton = false;
        texticon = false;
        textgravity = false;
        titlegravity = false;
		toastduration = false;
		textcolor = false;
		titlecolor = false;
		titlesize = false;
		textsize = false;
		anim = false;
		textstyle = false;
		titlestyle = false;
		textfamily = false;
		titlefamily = false;
		toastgravity = false;
		xoffset = false;
		yoffset = false;
		dither = false;
		iconsizeWH = false;
		iconsize32x32 = false;
		iconsize48x48 = false;
		iconsize64x64 = false;
		iconsize128x128 = false;
		iconsize256x256 = false;
		mShowDividerText = false;
		mShowDividerTitle = false;
		mRounded = false;        
        // Nulling the bitmaps means this object no longer holds them once the toast has been
        // handed off.
        mButtonBitmap = null;
        mButtonBitmap1 = null;
        mButtonBitmap2 = null;
        mOldBitmap = null;
	    mTextIcon = null;
		mImageBitmap = null;
        mBackground = null;
		mTypeBackGround = Type.WITH_NO_BKG;

	}


}
