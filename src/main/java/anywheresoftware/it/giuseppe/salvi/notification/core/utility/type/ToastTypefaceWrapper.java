package anywheresoftware.it.giuseppe.salvi.notification.core.utility.type;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.util.HashMap;

/**
 * Typeface style flags, system fonts and a process-wide font cache keyed by path.
 */
public final class ToastTypefaceWrapper 
{
	/**
	 * Every read and write is synchronized on this map. A failed load is stored as null, so a bad
	 * path is not retried and later calls return null without logging again.
	 */
	private static final HashMap<String, Typeface> sCachedFonts =
			new HashMap<String, Typeface>();

	/**
	 * Read once when the class loads, so BA.applicationContext must already be set before this
	 * class is first used.
	 */
	private static AssetManager assetManager =
			BA.applicationContext.getAssets();

	public static final int NORMAL = Typeface.NORMAL;

	public static final int ITALIC = Typeface.ITALIC;

	public static final int BOLD = Typeface.BOLD;

	public static final int BOLD_ITALIC = Typeface.BOLD_ITALIC;
	
	/**
	 * @return default font
	 * */
	public static final Typeface DEFAULT = Typeface.DEFAULT;
	
	/**
	 * A bold version of the default font.
	 * @return bold font
	 * */
	public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
	
	/**
	 * Font for displaying text as system monospace.
	 */
	public static final Typeface MONOSPACE = Typeface.MONOSPACE;
	
	/**
	 * Font for displaying text as system sans serif.
	 * */
	public static final Typeface SANS_SERIF = Typeface.SANS_SERIF;
	
	/**
     * Font for displaying text as system serif.
     * */
	public static final Typeface SERIF = Typeface.SERIF;

	/**
	 * Load a TTF font from the application's asset directory.
	 * 
	 * Return null if the path is not found.
	 * 
	 * NOTE: Be sure to check if the TypeFace instance is already instantiated. 
	 * If so, then avoid loading/copying the TypeFace instance again.
	 * 
	 * @param filePath path (and file name) located inside the asset directory.
	 * */
	public static Typeface FontFromAssets(String filePath)    
	{
		// The check and the insert run under one lock, so two threads asking for the same path
		// create only one Typeface.
		synchronized (sCachedFonts) 
		{		    		    	    	
			try 
			{
				if (!sCachedFonts.containsKey(filePath)) {
					Typeface t = Typeface.
							createFromAsset(assetManager,filePath);		            	              	              
					sCachedFonts.put(filePath, t);
					return t;
				}
			}	        	
			catch (Exception e) 
			{
				Log.w("ToastTypefaceWrapper","Can't create asset from "+filePath+
						". Make sure you have passed in the correct path and file name.", e);
				sCachedFonts.put(filePath, null);
				return null;
			}
			return sCachedFonts.get(filePath);
		}
	}

	/**
	 * Load a typeface from a path relative to the external storage directory.
	 * Do make sure you have read permission on the external storage, so
	 * the font may be loaded without errors.
	 * 
	 * @param filePath file name relative to the external storage directory
	 * @return -the true type font if the path exists. null otherwise.
	 * */
	public static Typeface FontFromFile(String filePath)    
	{
		// the full path keeps a file's font apart from an asset of the same relative name in the cache
		filePath = new File(Environment.getExternalStorageDirectory(), filePath).getPath();
		synchronized (sCachedFonts) 
		{		    		    	    	
			try 
			{
				if (!sCachedFonts.containsKey(filePath)) 
				{
					Typeface t = Typeface.
							createFromFile(filePath);		      		  	              	              
					sCachedFonts.put(filePath, t);		            		            		             
					return t;
				}
			}	        	
			catch (Exception e) 
			{
				Log.w("ToastTypefaceWrapper","Can't create asset from "+filePath+
						". Make sure you have passed in the correct path and file name.", e);
				sCachedFonts.put(filePath, null);
				return null;
			}
			return sCachedFonts.get(filePath);
		}
	}
}
