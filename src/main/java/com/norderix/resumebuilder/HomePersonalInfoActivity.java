/*
 * Edits the single default personal-info record (a name, a photo file and a signature file) kept
 * through DBHelper. populate reads the first stored row, or, when there is none, makes up new
 * timestamp-based file names for the photo and the signature. A photo comes from the camera
 * (written into tempDir under photoId) or from the gallery (located through the MediaStore DATA
 * column), is scaled to at most 200 pixels high and written as a PNG to path+photoId. A signature
 * comes from CaptureSignatureActivity and is then read from path+signatureId. saveData needs a
 * name, a photo and a signature before it adds or updates the row; leaving unsaved either finishes
 * at once or asks first, and for a record that was never saved it deletes both files.
 */
package com.norderix.resumebuilder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.norderix.resumebuilder.model.DBHelper;
import com.norderix.resumebuilder.utils.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class HomePersonalInfoActivity extends ActionBarActivity {
	/**
	 * Rows returned by getDefaultDetails; only the first is read, and its size (zero or not)
	 * decides between add and update and whether files are deleted on discard.
	 */
	ArrayList<HashMap<String, Object>> array_list;
	// SQLite database handler
	DBHelper mDBHelper;
	/**
	 * File names, not paths: both are joined to path for the final files, and photoId is also
	 * joined to tempDir for the camera's output.
	 */
	String photoId,signatureId,name;	
	EditText editTextName;
	ImageButton btnGetSignature;
	ImageView imgPhoto;
	ImageView imgSignature;
	FloatingActionButton btnCamera;
	private Toolbar mToolbar;
	
	/**
	 * Folder holding the final photo and signature files that the stored record points to.
	 */
	final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ResumeBuilder/";
	/**
	 * Fourteen-digit timestamp pattern used in new file names; Locale.US keeps the digits ASCII on
	 * any device locale.
	 */
	final DateFormat fileFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);		
	
	public static String tempDir;
	File newImageFile;	
	String filePath;
	
	/**
	 * Set once a photo or signature is obtained on this screen; with an empty name it decides
	 * whether leaving asks to save.
	 */
	Boolean changed=false;
	/**
	 * Gates for saveData: set by populate when the stored row has the file, or by a successful
	 * capture or pick.
	 */
	Boolean hasPhoto=false;
	Boolean hasSign=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_personal_info);
		initComponents();
		// Must run after initComponents sets tempDir; it also clears any leftover files in the
		// temp folder. A re-created screen keeps the folder and its file names, as the camera or
		// the signature screen may have just written to them.
		if (savedInstanceState == null)
			prepareDirectory();
		populate();
		// This runs after populate on purpose: for a new record populate has just made up fresh
		// names, and these restored names are the ones the camera or signature screen was given.
		if (savedInstanceState != null) {
			photoId = savedInstanceState.getString("photoId");
			signatureId = savedInstanceState.getString("signatureId");
		}
		setListeners();	
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.personal_info));
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoId", photoId);
		outState.putString("signatureId", signatureId);
	}

	private void initComponents(){
		// Assigned here rather than at the field so it is set before prepareDirectory and addPhoto
		// use it.
		tempDir = Environment.getExternalStorageDirectory() + "/ResumeBuilder/temp/";
		mDBHelper=new DBHelper(this);
		mToolbar= (Toolbar) findViewById(R.id.toolbar_actionbar);
		editTextName=(EditText) findViewById(R.id.editTextName);
		imgPhoto=(ImageView) findViewById(R.id.imgPhoto);
		btnGetSignature=(ImageButton) findViewById(R.id.btnGetSignature);
		imgSignature=(ImageView) findViewById(R.id.imgSignature);
		// Floating action button for adding a photo
		btnCamera = (FloatingActionButton) findViewById(R.id.btnCamera);			
		btnCamera.setBackgroundColor(getResources().getColor(R.color.myPrimaryColor));
		btnCamera.setDrawableIcon(getResources().getDrawable(R.drawable.ic_camera));
	}
	
	private void populate(){
		array_list = mDBHelper.getDefaultDetails();		
		 
		 // Existing record: each value is taken from the first row's map, and a null value leaves
		 // its view as it is.
		 if(array_list.size()!=0){
			 HashMap<String, Object> map=array_list.get(0);
			 name =(String) map.get("key_name");
			 photoId = (String) map.get("key_photo_id");
			 signatureId = (String) map.get("key_signature_id");
			 if(name!=null){
				 editTextName.setText(name);
			 }	
			 if(photoId!=null){
					 // Picasso scales the photo to fit within 200x240 and shows the avatar
					 // drawable while loading or if the file cannot be read.
					 Picasso.with(this).load(new File(path+photoId)).resize(200, 240).centerInside()
			         .placeholder(R.drawable.img_avatar ).error(R.drawable.img_avatar)
					 .into(imgPhoto);
					 hasPhoto=true;
				 }	
			if(signatureId!=null){
				 Bitmap bmp = BitmapFactory.decodeFile(path+signatureId);		 
				 imgSignature.setImageBitmap(bmp);
				 hasSign=true;
			}	
		 }		
		 else{
		 // New record: names are the formatted time plus the current milliseconds plus ".png"; the
		 // photo name adds a "1" before ".png" so the two names differ even when both are built in
		 // the same millisecond.
		 signatureId= fileFormat.format(new Date())+String.valueOf(System.currentTimeMillis())+".png";
		 photoId= fileFormat.format(new Date())+String.valueOf(System.currentTimeMillis())+"1.png";
		 }
	}
	
	private void setListeners(){
		btnCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				addPhoto();
			}
		});
		
		btnGetSignature.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Request code 1; onActivityResult decodes path+signatureId on success, so the
				// name passed here is the file that is read back.
				Intent i= new Intent(HomePersonalInfoActivity.this, CaptureSignatureActivity.class);
				 i.putExtra("signatureId", signatureId);
				 startActivityForResult(i, 1);			
			}
		});
	}
	
	private void addPhoto(){
		// The choice is matched by label text in onClick below, so any label change must be made
		// in both places.
		final CharSequence[] options = { "Camera", "Choose from Gallery","Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (options[item].equals("Camera")) {
					Intent intent = new Intent(	MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes its full-size image to tempDir+photoId; onActivityResult
					// reads that same path for request code 2.
					newImageFile = new File(tempDir + photoId);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(newImageFile));
					startActivityForResult(intent, 2);
				} else if (options[item]
						.equals("Choose from Gallery")) {
					// Request code 3; the picked item's content Uri comes back in the result
					// Intent.
					Intent intent = new Intent(
							Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, 3);
				} else if (options[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		// Not cancelable, so the dialog closes only through an item; "Cancel" dismisses it
		// explicitly.
		builder.setCancelable(false);
		builder.show();
	}
	
	private void saveData(){		
		// Checks run in order (name, then photo, then signature) and only the first missing item
		// is reported; nothing is stored until all three pass.
		name=editTextName.getText().toString();
		
		if (name.equals("")) {
			editTextName.setError("Name Should not be blank");
		}
		else if (!hasPhoto) {
				alert("Photo");				
		}
		 //Signature and Photo ids to be stored only after have signature/photo
		 else if (!hasSign) {
			 alert("Signature");					
		}
		else {
		// Empty list means no row was loaded in populate, so a new one is inserted; otherwise the
		// existing row is overwritten.
		if(array_list.size()==0){
		mDBHelper.addDefaultDetails(name, photoId, signatureId);
		}
		else{
			mDBHelper.updateDefaultDetails(name, photoId, signatureId);
		}
		finish();
		overridePendingTransition(R.anim.move_top_in_activity, R.anim.move_bottom_out_activity);	
		}
	}
	
	//Alert Dialog asking the user to add missing data
	private void alert(String dialog) {
		// Title is "Please Add Your " plus the missing item, e.g. "Please Add Your Photo"; the
		// empty OK handler just lets the button close the dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle("Please Add Your " + dialog);

		alertDialogBuilder.setCancelable(false).setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
					}
				});	
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}
	
	//Alert Dialog before Closing Activity
	private void alertBeforeClose() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle("Save the Data before Close?");

		// "Save" goes through saveData, so if a check fails the screen stays open and shows that
		// error instead of closing.
		alertDialogBuilder.setCancelable(false).setPositiveButton("Save",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						saveData();
					}
				});

		alertDialogBuilder.setNegativeButton("Don't Save",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Removes the files of a record that was never saved before closing.
						deleteSignature();
						// close without saving
						finish();
						overridePendingTransition(
								R.anim.move_top_in_activity,
								R.anim.move_bottom_out_activity);
					}
				});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}
	
	private void deleteSignature(){
		// Only for a record not yet stored; when a row exists its files are kept even if the user
		// leaves without saving.
		if(array_list.size()==0){
			File file = new File(path + signatureId);
			File photo = new File(path+photoId);
			file.delete();
			photo.delete();
			}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// These codes and 1 for the signature match the ones passed to startActivityForResult;
		// results that are not RESULT_OK change nothing.
		int cameraData=2;
		 int getImage=3;
		 if (requestCode == 1 && resultCode ==  RESULT_OK) {
			 Bitmap bmp = BitmapFactory.decodeFile(path+signatureId);
			 imgSignature.setImageBitmap(bmp);
			 changed=true;
			 hasSign=true;
		 }
		 else if (requestCode == cameraData&& resultCode ==  RESULT_OK) { 
				// Same file the camera intent was told to write to in addPhoto.
				filePath = tempDir + photoId;   
				resizeAndShowImage();
			}
		 else if (requestCode == getImage&& resultCode ==  RESULT_OK ) {
			 //onSelect from gallery
			 Uri selectedImage = data.getData();
					// The DATA column holds the picked image's file path, read from the cursor's
					// first row and handed to resizeAndShowImage.
					String[] filePathColumn = { MediaStore.Images.Media.DATA };

					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					filePath = cursor.getString(columnIndex);
					cursor.close();

					try {	
						resizeAndShowImage();
					} catch (Exception e) {
						Toast.makeText(HomePersonalInfoActivity.this,
					"Unable to save image!",
					Toast.LENGTH_LONG).show();
				}
			}
	}
	
	private void resizeAndShowImage() {
		// Reads filePath, set by the camera or gallery branch of onActivityResult, and writes the
		// result to path+photoId.
		Bitmap original = BitmapFactory.decodeFile(filePath);
		int origWidth = original.getWidth();
		int origHeight = original.getHeight();
		final int destHeight = 200;
		// scale taller images down to a fixed height, keeping the aspect ratio
		Bitmap resized = original;
			if (origHeight > destHeight) {
				// Multiplies before dividing so the width keeps the ratio; e.g. 3000x4000 gives
				// 3000*200/4000 = 150, so 150x200. Images 200 high or less are written at their
				// own size.
				int destWidth = origWidth * destHeight / origHeight;
				resized = Bitmap.createScaledBitmap(original, destWidth,
						destHeight, false);
			}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// PNG is lossless, so Bitmap.compress ignores the quality value 70.
				resized.compress(Bitmap.CompressFormat.PNG, 70, out);
				File file = new File(path + photoId);	
				// The old file is removed first so createNewFile starts a new empty file under the
				// same name.
				file.delete();
				try {
					file.createNewFile();
					FileOutputStream fo = new FileOutputStream(file);
					try {
						fo.write(out.toByteArray());
					} finally {
						fo.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					// Without a written file the photo is not marked present or changed.
					return;
				}

			// The file name is unchanged, so Picasso's cached image for it is dropped first;
			// without this the previous photo could still show.
			Picasso.with(this).invalidate(new File(path + photoId));
			Picasso.with(this).load(new File(path + photoId)).resize(200, 240)
					.centerInside().placeholder(R.drawable.img_avatar)
					.error(R.drawable.img_avatar).into(imgPhoto);
			changed=true;
		    hasPhoto=true;
			// Clears the temp folder again, removing the camera's full-size copy now that the
			// scaled one is saved.
			prepareDirectory();
	}
	
	// Directory initialization code
	private boolean prepareDirectory() {
		// Wraps makedirs: true if tempDir is a usable folder; on an exception it shows a toast
		// about storage and returns false.
		try {
			if (makedirs()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(
					this,
					"Could not initiate File System.. Is Sdcard mounted properly?",
					Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	private boolean makedirs() {
		// Creates tempDir if it does not exist, then deletes every entry directly inside it; a
		// non-empty subfolder fails to delete and is only logged.
		File tempdir = new File(tempDir);
		if (!tempdir.exists())
			tempdir.mkdirs();

		if (tempdir.isDirectory()) {
			File[] files = tempdir.listFiles();
			for (File file : files) {
				if (!file.delete()) {
					System.out.println("Failed to delete " + file);
				}
			}
		}
		return (tempdir.isDirectory());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()==R.id.action_save){
			saveData();
		}
		else if(item.getItemId()==android.R.id.home){
			 // Closes at once only when the name is blank and nothing was captured here; otherwise
			 // it asks whether to save.
			 if (editTextName.getText().toString().equals("")&& changed==false) {
				 deleteSignature();
				 finish();
				 overridePendingTransition(R.anim.move_top_in_activity, R.anim.move_bottom_out_activity);
			 }
			else{
				alertBeforeClose();
			}
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		// Same rule as the Up button, but finishes through the default back handling.
		if (editTextName.getText().toString().equals("") && changed==false) {
			deleteSignature();
			super.onBackPressed();
			overridePendingTransition(R.anim.move_top_in_activity, R.anim.move_bottom_out_activity);		
		}
		else{
			alertBeforeClose();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.menu_save, menu);
	return super.onCreateOptionsMenu(menu);
	}
}
