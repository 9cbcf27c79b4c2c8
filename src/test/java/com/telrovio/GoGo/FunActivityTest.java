/*
 * Robolectric tests for the launcher activity. Each test starts it from the package's launch
 * intent, clicks one of its three buttons, and checks the result through Robolectric shadows.
 * Playback is observed through the media player's create listener. Each share is read back as the
 * next started activity, which must be a chooser wrapping a send intent.
 */
package com.telrovio.GoGo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FunActivityTest {
	FunActivity activity;

	@Before
	public void launch() {
		// Start the app as a launcher does: through the manifest's MAIN/LAUNCHER entry.
		Intent start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.telrovio.GoGo");
		// Fails here if the manifest's launcher entry stops resolving to this activity.
		assertEquals(FunActivity.class.getName(), start.getComponent().getClassName());
		// setup() drives create, start and resume, so views and click listeners exist before any
		// test clicks.
		activity = Robolectric.buildActivity(FunActivity.class, start).setup().get();
	}

	Button button(int id) {
		return activity.findViewById(id);
	}

	/**
	 * Takes the next started activity, so each call consumes one start; it asserts a chooser with
	 * the given title and returns the intent inside it.
	 */
	Intent offered(String title) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void showsThreeLabelledButtons() {
		assertEquals("Laugh", button(R.id.button1).getText().toString());
		assertEquals("WhatsApp", button(R.id.button2).getText().toString());
		assertEquals("Share app", button(R.id.button3).getText().toString());
	}

	@Test
	public void laughPlaysSoundAndRestsSixSeconds() throws Exception {
		// Gives any data source a 1000 ms duration and no preparation delay, so the player can
		// reach the started state without real audio.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// A one-element array lets the lambda store the shadow, since a lambda cannot assign a
		// captured local.
		final ShadowMediaPlayer[] played = new ShadowMediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = shadow);
		Button laugh = button(R.id.button1);
		laugh.performClick();
		assertEquals(R.raw.laughing, played[0].getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, played[0].getState());
		assertFalse(laugh.isEnabled());
		// Waits past the six-second rest in real time, then runs pending main-thread work so the
		// button can be enabled again.
		Thread.sleep(6500);
		ShadowLooper.idleMainLooper();
		assertTrue(laugh.isEnabled());
	}

	@Test
	public void whatsAppCopiesSoundAndOffersIt() throws Exception {
		File copy = new File(Environment.getExternalStorageDirectory(), "RingtoneNew/gogo11.mp3");
		button(R.id.button2).performClick();
		try (InputStream raw = activity.getResources().openRawResource(R.raw.laughing)) {
			// The copy must match the raw resource byte for byte.
			assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy.toPath()));
		}
		Intent send = offered("Share with");
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		assertEquals("com.whatsapp", send.getPackage());
		assertEquals(Uri.fromFile(copy), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// Where the copy can't be opened, nothing throws and the send is still offered.
		copy.delete();
		// A directory at the copy's path makes opening it as a file fail.
		assertTrue(copy.mkdir());
		button(R.id.button2).performClick();
		assertEquals("com.whatsapp", offered("Share with").getPackage());
	}

	@Test
	public void shareAppOffersLink() {
		button(R.id.button3).performClick();
		Intent send = offered("Share via");
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Download Crime Master GoGo app (free)", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("share.example/app", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
