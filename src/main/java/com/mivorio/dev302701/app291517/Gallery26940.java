/*
 * An Android screen that shows the app's bundled asset photos in a square-celled grid and offers a
 * long-press menu to set a photo as wallpaper or share it. Below Gingerbread the wallpaper is
 * streamed straight from the asset into WallpaperManager. On later versions the asset is first
 * copied into a public Pictures subfolder and given a MediaStore content URI, which goes to an
 * ACTION_ATTACH_DATA chooser. If no app takes the chooser, the wallpaper is set directly instead.
 * The settingWallpaper flag is shared between the wallpaper code and the inner receiver, so the
 * receiver can tell a change this screen caused from one made elsewhere.
 */
package com.mivorio.dev302701.app291517;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery26940 extends SherlockActivity
{
	Gallery26940GridAdapter galleryAdapter;
	
	/**
	 * -1 means the navigation position has not been looked up yet; onCreate fills it once and
	 * onStart reselects it.
	 */
	int activityIndex = -1;
	private int savedActivityIndex = -1;
	
	/**
	 * Both permission flags are fixed in the constructor and never change afterwards; they decide
	 * which context-menu items exist and whether the handlers act.
	 */
	private boolean wallpaperAllowed;
	private boolean shareAllowed;
	
	/**
	 * Set true just before this screen writes a wallpaper, so the next WALLPAPER_CHANGED broadcast
	 * is recognised as its own; reset on failure and after every broadcast.
	 */
	boolean settingWallpaper = false;
	
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();

	/**
	 * Cell edge in pixels, computed in onCreate from the display width; it stays 0 until then.
	 */
	int galleryItemSize = 0;
	private int mNumGridColumns = 0;
	
	public Gallery26940()
	{
		super();
		// wallpaperAllowed is simply the negation of WallpaperSupport.isRestricted(); sharing is
		// always enabled.
		if(WallpaperSupport.isRestricted() == true)
		{
			wallpaperAllowed = false;
		}
		else
		{
			wallpaperAllowed = true;
		}
		
		shareAllowed = true;	
	}
	
	/**
	 * Reacts to wallpaper changes made by someone else by opening the drawing screen on a new
	 * photo, below API 11 only. A change this activity made itself is handed on to the top-level
	 * Gallery26940WallpaperReceiver, which shows the toast.
	 */
	private class WallpaperChangeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Each condition below can only turn ignoring on, so the drawing screen opens only
			// below API 11 and only when this screen did not cause the change.
			boolean shouldIgnoreIntent = false;
			
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				// Ignore WALLPAPER_CHANGED intents on Honeycomb and greater.
				shouldIgnoreIntent = true;
			}
			
			if(settingWallpaper == true)
			{
				// We are the ones who sent the change message so ignore it, and hand it on for the toast
				shouldIgnoreIntent = true;
				new Gallery26940WallpaperReceiver(Gallery26940.this).onReceive(context, intent);
			}
			
			if(shouldIgnoreIntent == false)
			{
				int galleryItemNumber;
				Common common = new Common(context);
				
				galleryItemNumber = common.createPhoto(R.drawable.wallpaperdrawing); 
				if(galleryItemNumber >= 0)
				{
					Intent startDrawIntent = new Intent(context, Photo21086.class);
					startDrawIntent.putExtra("photoNumber", galleryItemNumber);
					startDrawIntent.putExtra(LifecycleHelper.SKIP_AD_ON_NEXT_ACTIVITY_START, true);
					startDrawIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					
					context.startActivity(startDrawIntent);
				}	
			}
			// Cleared after every broadcast, so only the first change after a set is treated as
			// this screen's own.
			settingWallpaper = false;				
		}
	}
	
	void onWallpaperSet()
	{
		// Clears the own-change flag so the next wallpaper broadcast is treated as external.
		settingWallpaper = false;
	}
	
	private Uri copyPhotoToPictures(int itemPosition, boolean isWallpaper)
	{	
		Intent mediaScanIntent;
		
		String fullPathAssetString = getPhotoAssetPath(itemPosition);
		
		if(fullPathAssetString == "")
		{
			return null;
		}
		
		Uri fullPathAssetUri = Uri.parse(fullPathAssetString);
		
		String prefix;
		String extension;
		
		if(fullPathAssetUri == null)
		{
			return null;
		}
		
		String lastPathSegment = fullPathAssetUri.getLastPathSegment();
		
		// The extension keeps its leading dot, e.g. ".png" from "photo.png".
		extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
		
		// For wallpapers the name becomes wallpaper plus the asset's extension, so "photo.png"
		// gives "wallpaper.png", then "wallpaper1.png" once that name is taken.
		if(isWallpaper == true)
		{
			if(lastPathSegment == null || "".equals(lastPathSegment))
			{
				prefix = "wallpaper";
				extension = ".jpg";
			}
			else
			{
				extension = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
				prefix = "wallpaper";
			}
		}
		else
		{
			if(lastPathSegment == null || "".equals(lastPathSegment))
			{
				prefix = "image";
				extension = ".jpg";
			}
			else
			{
				prefix = lastPathSegment;
			}
		}
		
		File path;
		
		// getExternalStoragePublicDirectory exists only from API 8; older versions build the same
		// Pictures subfolder path by hand.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
		{
			// Use Froyo function
		    path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Funny Football Pics");
		}
		else
		{
		    path = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Funny Football Pics");
		}
		if (!path.exists()) 
		{
		    path.mkdirs();
		}
		
		String destDir = path.getAbsolutePath();
		String proposedDestFilePath = null;
		
		if(destDir != null)
		{
			// Picks a name in destDir that no existing file uses; the file itself is created later
			// by copyAssetToFile.
			proposedDestFilePath = uniqueFilePath(destDir, prefix, extension);
		}
		
		Uri copiedPhotoUri = null;
		File outputFile = null;
		if(proposedDestFilePath != null)
		{
			copiedPhotoUri = Uri.parse(proposedDestFilePath);
			
			if(copiedPhotoUri != null)
			{
				outputFile = new File(copiedPhotoUri.getPath());
			}
		}
		
		if(outputFile != null)
		{
			try
			{
				AssetFileDescriptor fd = getResources().getAssets().openFd(fullPathAssetString);
				
				copyAssetToFile(fd, outputFile);
				
				// Asks the media scanner to index the new file, which lets the wallpaper path
				// later find it in MediaStore by its path.
				mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, copiedPhotoUri);
			    sendBroadcast(mediaScanIntent);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				// A missing or partial copy is removed, so the wallpaper path finds no file to offer.
				outputFile.delete();
			}
		}
		
		return copiedPhotoUri;
		
	}
	
	/**
	 * Maps a grid position to a path inside assets; the position must be within the string array.
	 * An empty array entry yields "", which callers read as no photo.
	 */
	private String getPhotoAssetPath(int itemPosition)
	{
		String photoAssetPath = "";
		String[] pathArray = getResources().getStringArray(R.array.Gallery26940_photo_files);
	
		if(!"".equals(pathArray[itemPosition]))
		{
			photoAssetPath = "Gallery26940/gallery_291517_302701_26940/"+pathArray[itemPosition];
		}
		return photoAssetPath;
	}

	private static String uniqueFilePath(String basePath, String prefix, String extension)
	{
		String name = prefix + extension;
		File f;
	 
		f = new File(basePath, name);
		
		int i = 0;
		
		while (f.exists())
		{
			i++;
			name = prefix + i + extension;
			f = new File(basePath, name);
		}
		return "file://" + basePath + File.separator + name;
	}

	/**
	 * Copies in 8 KB chunks. Errors are printed and rethrown so the caller can delete the partial
	 * file. Closing the buffered output in the finally block flushes its last bytes.
	 */
	private static void copyAssetToFile(AssetFileDescriptor fd, File toFile) throws IOException
    {
		BufferedOutputStream out = null;
        BufferedInputStream in = null;
        
        try
        {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(fd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(toFile));
            int bytesRead;
            
            while((bytesRead = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, bytesRead);
            }
        } 
        catch (IOException e)
        {
        	e.printStackTrace();
        	throw e;
		}
        finally 
        {
	        try 
	        {	
		        if (in != null)
		        {
		           	in.close();
		        }
	            
		        if (out != null)
		        {
		           	out.close();
			    }
	        }
	        catch (IOException e)
	        {
	        	e.printStackTrace();
	        	throw e;
	        }
        }
    }
	
	@Override
    public void onBackPressed()
    {
		// Runs the helper while the activity is still alive, before super.onBackPressed() finishes
		// it.
		LifecycleHelper.handleBackPressed(this);
        super.onBackPressed();
    }

	@Override
	public boolean onContextItemSelected(android.view.MenuItem item)
	{	
		Intent attachToWallpaperIntent = null;
		
		boolean result = true;
		
		// The item id is the grid position that onCreateContextMenu stored, and the group id
		// selects the action: 1 for wallpaper, 3 for share.
		int menuItemIndex = item.getItemId();
		
		if(menuItemIndex == -1)
		{
			result = super.onContextItemSelected(item);
			return result;
		}
		
		int groupID = item.getGroupId();
		
		switch(groupID)
		{
		case 1:		// Set as wallpaper
			// Check allowed state
			if(wallpaperAllowed == false)
			{
			}
			else
			{
		        // Before Gingerbread the asset stream goes straight to WallpaperManager; the flag
		        // is raised first so the resulting broadcast counts as this screen's own.
		        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
		    	{
		        	String photoAssetPath = getPhotoAssetPath(menuItemIndex);
					if(photoAssetPath != "")
					{
						InputStream is;
						
						try
						{
							settingWallpaper = true;
							is = getResources().getAssets().open(photoAssetPath);
							WallpaperManager.getInstance(this).setStream(is);
							is.close();
						}	
						catch(IOException e)
						{
							settingWallpaper = false;
							
							CharSequence failMessage = getResources().getText(R.string.failed_to_set_wallpaper);
							
							Toast failToast = Toast.makeText(this, failMessage, Toast.LENGTH_LONG);
							failToast.show();
						}
					}
		    	}
		        else
		        {
		        	if(wallpaperAllowed == true)
		        	{
		        		String photoAssetPath = getPhotoAssetPath(menuItemIndex);
						if(photoAssetPath != "")
						{
							// wallpaperAllowed is true here, so the copy is named with the
							// wallpaper prefix.
							Uri photoUriToSetAsWallpaper = copyPhotoToPictures(menuItemIndex, wallpaperAllowed);
							
							attachToWallpaperIntent = null;
						
							File photoFileToSetAsWallpaper=new File(photoUriToSetAsWallpaper.getPath());
							String absolutePath = photoFileToSetAsWallpaper.getAbsolutePath();
							Uri wallpaperUri = null;
							
					    	Cursor cursorThumb = getContentResolver().query(
					    		MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							    new String[]{MediaStore.Images.Media._ID}, "_data=? ",
							    new String[]{absolutePath}, null);
					    	if (cursorThumb!=null && cursorThumb.moveToFirst())
					    	{
					    		int imageId = cursorThumb.getInt(cursorThumb.getColumnIndex(MediaStore.Images.Media._ID));
				    			wallpaperUri = Uri.withAppendedPath(
				    				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									"" + imageId
				    			);
							}
					        else if(photoFileToSetAsWallpaper.exists())
					        {
					        	ContentValues	values = new ContentValues();
					        	values.put(MediaStore.Images.Media.DATA, absolutePath);
					            wallpaperUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					        }
					    	if (cursorThumb != null)
					    	{
					    		cursorThumb.close();
					    	}
							
							if(wallpaperUri != null)
							{
								attachToWallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
								attachToWallpaperIntent.setDataAndType(wallpaperUri, "image/*");
								// The mimeType extra repeats the intent's type for receivers that
								// read it from the extras.
								attachToWallpaperIntent.putExtra("mimeType", "image/*");
								
								Intent chooserIntent = Intent.createChooser(attachToWallpaperIntent, getString(R.string.set_as_chooser_title));
								
								// With FLAG_ACTIVITY_NEW_TASK the chooser and the chosen app start
								// in their own task.
								chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								
								try
								{
									startActivity(chooserIntent);
								}
								catch(ActivityNotFoundException e)
								{
									if(photoAssetPath != "")
									{
										InputStream is;
										try
										{
											settingWallpaper = true;
											is = getResources().getAssets().open(photoAssetPath);
											WallpaperManager.getInstance(this).setStream(is);
											is.close();
										}	
										catch(IOException except)
										{
											settingWallpaper = false;
											
											CharSequence failMessage = getResources().getText(R.string.failed_to_set_wallpaper);
											
											Toast failToast = Toast.makeText(this, failMessage, Toast.LENGTH_LONG);
											failToast.show();
										}
										catch(NullPointerException nullError)
										{
										}
									}
								}
							}
						}
		        	}
		        }
			}
			break;
			
		case 2:
			// Not implemented at present		
			break;
			
		case 3:		// Share via...
			if(shareAllowed == false)
			{
			}
			else
			{
				Intent shareIntent = null;
				if(shareAllowed == true)
					{
					
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					
					// Sent as image/jpeg whatever the asset's extension.
					sendIntent.setType("image/jpeg");
					
					String photoAssetPath = getPhotoAssetPath(menuItemIndex);
					if(photoAssetPath != "")
					{
						String authority = "content://com.mivorio.dev302701.app291517.provider.FileAssetProvider/";
						Uri uriToPhoto;
						
						// The receiving app reads the photo through this content URI, whose path
						// is the asset path within assets.
						uriToPhoto = Uri.parse(authority + photoAssetPath);
						
						sendIntent.putExtra(Intent.EXTRA_STREAM, uriToPhoto);
						
						shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
					}
				}
				
				if(shareIntent != null)
				{
					startActivity(shareIntent);
				}
			}
			break;
			
		default:
			// Any other group goes to the superclass, and its result is returned.
			result = super.onContextItemSelected(item);
			break;
		}
		
		return result;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		GridView galleryView;
		
		setContentView(R.layout.photo_index_gallery26940);
		
		// The receiver registered here is unregistered in onDestroy; the two calls must stay
		// paired.
		IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);

		registerReceiver(wallpaperChangeReceiver, wallpaperFilter);
		
		if (activityIndex == -1)
		{
			// This screen's position in the navigation list
			activityIndex = ActivityHelper.getActivityIndex(this);
		}
		
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			ActivityHelper.configureActionBar(actionBar, false);
			ActivityHelper.setupNavigationList(actionBar, activityIndex);
		}
		
		galleryView = (GridView)findViewById(R.id.gridview);
		if (galleryView != null)
		{
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			
			// Compute image size
			int squaredMinDimen = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			mNumGridColumns = display.getWidth() / squaredMinDimen;
			// Adds a column when the division had a remainder. In the 1024x600 case, 5 < 5.12
			// gives 6 columns and cells of 1024/6 - 4 = 166 pixels.
			if(mNumGridColumns < (((double)display.getWidth()) / squaredMinDimen))
			{
				mNumGridColumns++;
			}
			
			// Four pixels are taken from each cell, which leaves room between cells.
			galleryItemSize = (display.getWidth() / mNumGridColumns) - 4;
			
			galleryAdapter = new Gallery26940GridAdapter(this, this);
			
			galleryView.setNumColumns(mNumGridColumns);
			galleryView.setAdapter(galleryAdapter);
			// The long-press menu is attached only when at least one of its actions is permitted.
			if(wallpaperAllowed || shareAllowed)
			{
				registerForContextMenu(galleryView);
			}
			galleryView.setOnItemClickListener(new Gallery26940ItemClickListener(this));
		}
		
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		LifecycleHelper.setupContentLayout(this, contentLayout);
		
		TrackingHelper.startTracking(this);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
		
		if(wallpaperAllowed == true)
		{
			// The item id carries the grid position, and groups 1 and 3 are the values
			// onContextItemSelected switches on.
			menu.add(1, info.position, 0, R.string.photo_context_menu_wallpaper);
		}
		
		if(shareAllowed == true)
		{
			menu.add(3, info.position, 0, R.string.photo_context_menu_share);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		final Dialog dialog;
		
		switch (id)
		{
		case 0:
			// Dialog id 0 is the about dialog; other ids go to the superclass.
			dialog = DialogFactory.createAboutDialog(this);
			break;
			
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
	{
		final com.actionbarsherlock.view.MenuInflater inflater = getSupportMenuInflater();
		if (inflater != null)
		{
			inflater.inflate(R.menu.default_options_menu, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy()
	{
		LifecycleHelper.onDestroyed(this);
		
		super.onDestroy();
		// Unregisters the receiver from onCreate; a second unregister would throw
		// IllegalArgumentException.
		unregisterReceiver(wallpaperChangeReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
	{
		// The helper gets the item first, and the superclass sees it only if the helper returns
		// false.
		return ActivityHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause()
	{
		LifecycleHelper.releaseResources();
		LifecycleHelper.onPaused(this);
		
		super.onPause();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		LifecycleHelper.onResumed(this);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		LifecycleHelper.onStarted();
		
		// Reselects this screen in the navigation list whenever the activity becomes visible
		// again.
		ActivityHelper.selectNavigationItem(getSupportActionBar(), activityIndex);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		
		LifecycleHelper.onStopped();
	}
}
