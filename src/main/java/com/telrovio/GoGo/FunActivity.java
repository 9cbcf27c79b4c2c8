/*
 * Activity with three buttons. The first plays a bundled laughing sound and re-enables itself
 * after a timer. The second adds that sound to the static sounds list, copies every listed raw
 * resource into a RingtoneNew folder on external storage, then sends the copied file through an
 * ACTION_SEND chooser limited to one package. The third shares a plain-text link through a
 * chooser. The copy loop and the share path must agree on the file name built from cnt.
 */
package com.telrovio.GoGo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class FunActivity extends Activity
{
	Integer text[]; 
	/**
	 * Suffix appended after "gogo1" in the output file name. The loop raises it to 1 before each
	 * copy, giving "gogo1" + 1 = gogo11.mp3.
	 */
	int cnt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fun);
		
		final Button Laugh = findViewById(R.id.button1);
		Button WhatsApp = findViewById(R.id.button2);
		Button Link = findViewById(R.id.button3);
		Laugh.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				MediaPlayer mp;
				// Each click builds a new prepared player from the raw resource. The completion
				// listener releases it, so players do not pile up across clicks.
				mp=MediaPlayer.create(FunActivity.this, R.raw.laughing);
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{
					public void onCompletion(MediaPlayer player)
					{
						player.release();
					}
				});
				mp.start();
				// Keep the button disabled for 6 seconds while the sound plays
				Laugh.setEnabled(false);
				final Timer buttonTimer = new Timer();
			    // The task runs once on the Timer's background thread. It cancels that timer so
			    // its thread ends, and posts the re-enable to the UI thread, since views may only
			    // be changed there.
			    buttonTimer.schedule(new TimerTask() {

				    @Override
			        public void run() {
			            buttonTimer.cancel();
			            runOnUiThread(new Runnable() {

			                @Override
			                public void run() {
			                    Laugh.setEnabled(true);
			                }
			            });
			        }
			    }, 6000);
			}
		});
		
		WhatsApp.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// sounds is static and gains an entry on every click, so each later click copies
				// the same sound once more.
				sounds.add(R.raw.laughing);
				// Copy each raw sound to external storage; cnt is reset per item, so the file is always gogo11.mp3
				for (int sound : sounds) 
				{
					cnt++;
					File direct = new File(Environment.getExternalStorageDirectory() + "/RingtoneNew");
					// The mkdir result is ignored. If the folder cannot be made, the failure shows
					// up as the FileNotFoundException caught at the stream open below.
					if (!direct.exists())
					{
						if(direct.mkdir())
						{
						
						}
					}

			            InputStream myInput = getResources().openRawResource(sound);  
			            OutputStream myOutput = null;
			            try {
							myOutput = new FileOutputStream(Environment.getExternalStorageDirectory() + "/RingtoneNew/gogo1"+cnt+".mp3");
						} catch (FileNotFoundException e2) {
							e2.printStackTrace();
						}
			            // When the output could not be opened, the copy, flush and close are
			            // skipped, but the input stream is still closed afterwards.
			            if (myOutput != null) {
			            byte[] buffer = new byte[1024];
			            int length;
			            try {
							// Copies in 1024-byte chunks. read returns -1 at end of stream, which
							// ends the loop.
							while ((length = myInput.read(buffer))>0){
							    try {
									myOutput.write(buffer, 0, length);
								} catch (IOException e) {
									Log.e("FunActivity", "error"+e);
								}
							}
						} catch (IOException e1) {
							Log.e("FunActivity", "error"+e1);
						}
			            try {
							myOutput.flush();
						} catch (IOException e1) {
							Log.e("FunActivity", "error"+e1);
						}
			            try {
							myOutput.close();
						} catch (IOException e1) {
							Log.e("FunActivity", "error"+e1);
						}
			            }
			            try {
							myInput.close();
						} catch (IOException e1) {
							Log.e("FunActivity", "error"+e1);
							e1.printStackTrace();
						}
			            cnt=0;
			        }
				
				String storagePath = Environment.getExternalStorageDirectory().getPath();
				// This path must match the name built in the copy loop. If either changes on its
				// own, the share points at a missing file.
				String soundPath = storagePath+"/RingtoneNew/gogo11.mp3";
				Uri soundUri = Uri.fromFile(new File(soundPath));
				
				Intent wa1Intent = new Intent(Intent.ACTION_SEND);
				wa1Intent.setType("audio/*");
					
				wa1Intent.setPackage("com.whatsapp");
				
					
				if (wa1Intent != null)
				{		
						
					wa1Intent.putExtra(Intent.EXTRA_STREAM, soundUri);
					startActivity(Intent.createChooser(wa1Intent, "Share with"));
				}			
			}
		});
		
		Link.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The link text goes in EXTRA_TEXT and the app name in EXTRA_SUBJECT; the
				// receiving app decides how to use each.
				String shareBody = "share.example/app";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Download Crime Master GoGo app (free)");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			
			}
		});
	}
	/**
	 * Static, so its entries last for the whole process, across every instance of this activity.
	 */
	public static ArrayList<Integer> sounds = new ArrayList<Integer>();
}
