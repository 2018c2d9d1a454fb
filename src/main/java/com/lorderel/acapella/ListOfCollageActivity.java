/*
 * Loads collage layouts from a JSON asset on a background task, shows them in a grid, and starts a
 * recording or sound-picking screen for the chosen layout. LoadFramesAsync fills
 * collageItemsArrayList and then binds it to the grid through GridCollageAdapter. A grid click
 * looks up the same list by position. Unlocked items go through a free-storage check and then
 * clickDone, which serializes the item to JSON for the next activity. Locked items get a dialog
 * that can open a store page.
 */
package com.lorderel.acapella;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.zalvovel.adapter.GridCollageAdapter;
import com.zalvovel.utils.Utils;
import com.google.gson.Gson;
import com.yixia.camera.videocollagemodel.CollageItem;
import com.yixia.camera.videocollagemodel.ImageInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListOfCollageActivity extends ActionBarActivity {
	AlertDialog alertDialog;
	private GridView gridView;
	private GridCollageAdapter gridAdapter;
	/**
	 * Replaced in onPreExecute and filled in doInBackground. The adapter is built from this same
	 * list, so a grid position is also an index into it.
	 */
	private ArrayList<CollageItem> collageItemsArrayList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
				
		ActionBar actionBar=getSupportActionBar();
		actionBar.setTitle("Choose a format");
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);	
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		
		
		gridView = (GridView) findViewById(R.id.gridCollage);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick (AdapterView<?> parent, View view, int position, long id){
				
			    // The lock flag is a string, and only the exact value "false" counts as unlocked.
			    // Any other text, such as "FALSE" or "0", takes the locked branch.
			    if(collageItemsArrayList.get(position).getLock().equals("false"))
			    	{
			    	
			    // Only start recording when enough free storage is left
			    if(Utils.CheckAvailableFreeMemory()>150)
			    {
			    	// Only the position is passed. clickDone reads the item from the list again
			    	// when an option is chosen.
			    	clickDone(position);
			    }
			    else
			    {
			    	 AlertDialog.Builder bld = new AlertDialog.Builder(ListOfCollageActivity.this);
				     bld.setTitle("Memory Full");
				     bld.setMessage("Please clear up some space on your phone");
				     // Passing a null listener still closes the dialog, because AlertDialog
				     // buttons dismiss it by default.
				     bld.setNeutralButton("OK", null);
				     bld.create().show();
			    }

			    	}
			    else
			    {
			    	// Locked format: offer the store page that unlocks it
			    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(ListOfCollageActivity.this);
				      
					   
					    alertDialog.setMessage("Do you want to unlock all these features and much more for FREE?");
					     
					   
					    alertDialog.setPositiveButton("Get for FREE", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface arg0, int arg1) {
					        	startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" +"com.example.app")));
					        }
					    });
					     
						   
					    // The empty listener only lets the button close the dialog. No other
					    // action follows.
					    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
					        }
					    });
					    alertDialog.show();
			    	
			    }
		   
		}
			   
		});
		// Started after the listener is set. The grid has no adapter until onPostExecute succeeds,
		// so no item can be clicked before the list is loaded.
		new LoadFramesAsync().execute();
		
	}

	private void clickDone(final int pos){
		// Branches below match on these label strings. Renaming a label without updating its
		// branch makes that choice do nothing.
		final CharSequence[] items = {"6 Seconds", "15 Seconds", "30 Seconds","Pre-recorded sounds", "Cancel"};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items,  new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		        // For example, choosing "15 Seconds" gives item 1, which sends MAX_TIME 15000 plus
		        // the item's Gson JSON under "collageObject" to CollageActivity.
		        if(items[item].equals("6 Seconds")) {
		        	Intent i;
		        	Gson gson;
		            i = new Intent(ListOfCollageActivity.this, CollageActivity.class);
		            gson = new Gson();
		            i.putExtra("MAX_TIME", 6100);
					i.putExtra("collageObject", gson.toJson(collageItemsArrayList.get(pos)));
					startActivity(i);
		            dialog.dismiss();
		        } else if(items[item].equals("15 Seconds")) {
		        	Intent i;
		        	Gson gson;
		            i = new Intent(ListOfCollageActivity.this, CollageActivity.class);
		            gson = new Gson();
		            i.putExtra("MAX_TIME", 15000);
					i.putExtra("collageObject", gson.toJson(collageItemsArrayList.get(pos)));
					startActivity(i);
		            dialog.dismiss();
		        } else if(items[item].equals("30 Seconds")) {
		        	Intent i;
		        	Gson gson;
		            i = new Intent(ListOfCollageActivity.this, CollageActivity.class);
		            gson = new Gson();
		            i.putExtra("MAX_TIME", 30000);
					i.putExtra("collageObject", gson.toJson(collageItemsArrayList.get(pos)));
					startActivity(i);
		            dialog.dismiss();
		        } else if(items[item].equals("Pre-recorded sounds")) {
		        	Gson gson=new Gson();
		        	Intent i=new Intent(ListOfCollageActivity.this, AddSoundActivity.class);
		        	i.putExtra("collageObject", gson.toJson(collageItemsArrayList.get(pos)));
					startActivity(i);
		            dialog.dismiss();
		        } else if(items[item].equals("Cancel")) {
		        	dialog.dismiss();
		        }
		    }
	    });
	    builder.setTitle("Select Video Length");
	    builder.show();
	}
	/**
	 * onPreExecute runs on the UI thread and resets the list, doInBackground parses the asset, and
	 * onPostExecute binds the result to the grid or shows an error.
	 */
	private class LoadFramesAsync extends AsyncTask<Void, String, Boolean>
	{
		@Override
		protected void onPreExecute() {

			// A fresh list on each run keeps repeated executions from appending duplicate items.
			collageItemsArrayList = new ArrayList<CollageItem>();
			
		}
		@Override
		protected Boolean doInBackground(Void... params) 
		{
			
			 JSONArray collagesJsonArray;
			try {
				// Any failure here, including while reading or parsing the asset, reaches the
				// outer catch and makes the task return false.
				collagesJsonArray = new JSONArray(Utils.loadJSONFromAsset(ListOfCollageActivity.this));

			try
			   {
			
		      for (int i = 0; i < collagesJsonArray.length(); i++) 
		      {
		         JSONObject collageJsonObj = collagesJsonArray.getJSONObject(i);
		         // Every field is read with getString, so numbers are kept as text. A missing key
		         // throws JSONException and ends the whole load. Items already added stay in the
		         // list, but the grid is not bound.
		         String id=collageJsonObj.getString("id");
		         String lock=collageJsonObj.getString("lock");		         
		         String path=collageJsonObj.getString("path");
		         String nbofimages=collageJsonObj.getString("nbofimages");
		         String imageWidth=collageJsonObj.getString("imageWidth");
		         String imageHeight=collageJsonObj.getString("imageHeight");	
		         
		         JSONArray imagesJsonArray=collageJsonObj.getJSONArray("images");
		         ArrayList<ImageInfo> arrImages=new ArrayList<ImageInfo>();
		         for(int k=0;k<imagesJsonArray.length();k++)
		         {
		         JSONObject imgJsonObj = imagesJsonArray.getJSONObject(k);
		         // Integer.valueOf throws NumberFormatException on non-numeric coordinates. That
		         // is not a JSONException, so the outer Exception handler catches it.
		         Point myPoint =new Point(Integer.valueOf(imgJsonObj.getString("x")), Integer.valueOf(imgJsonObj.getString("y")));
		         
		         ImageInfo imgObj=new ImageInfo(imgJsonObj.getString("width"),imgJsonObj.getString("height"),imgJsonObj.getString("position"),myPoint);
		         arrImages.add(imgObj);
		         }
		         // Built only after all of the collage's images have been parsed, so each item
		         // carries its complete image list.
		         CollageItem mCollageItem=new CollageItem(id,lock,path,nbofimages,imageWidth,imageHeight,arrImages);
			 collageItemsArrayList.add(mCollageItem);       
			     
		      }
			   }
			catch(JSONException e)
			{
				   e.printStackTrace();
				   return false;
				 }
			} catch (Exception e1) {
				e1.printStackTrace();
				return false;
			}
		
			return true;
		}
		@Override
		protected void onPostExecute(Boolean result) 
		{
		
			// The adapter is created only on success. It wraps the list that the click handler
			// indexes.
			if(result)
			{
				gridAdapter = new GridCollageAdapter(ListOfCollageActivity.this, collageItemsArrayList);
				gridView.setAdapter(gridAdapter);			
			}else
			{
				// On failure the grid keeps no adapter, so nothing can be selected.
				Toast.makeText(ListOfCollageActivity.this, "an error occurred", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		default:
			break;
		// The Up arrow closes this screen and returns to the previous one.
		case android.R.id.home:
			finish();
			break;
		}
		// The superclass is still called after finish() for every item, including home.
		return super.onOptionsItemSelected(item);

	}
}
