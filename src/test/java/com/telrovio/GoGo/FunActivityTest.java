package com.telrovio.GoGo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FunActivityTest {
	FunActivity activity;

	@Before
	public void launch() {
		// Start the app as a launcher does: through the manifest's MAIN/LAUNCHER entry.
		Intent start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.telrovio.GoGo");
		assertEquals(FunActivity.class.getName(), start.getComponent().getClassName());
		activity = Robolectric.buildActivity(FunActivity.class, start).setup().get();
	}

	Button button(int id) {
		return (Button) activity.findViewById(id);
	}

	@Test
	public void showsThreeLabelledButtons() {
		assertEquals("Laugh", button(R.id.button1).getText().toString());
		assertEquals("WhatsApp", button(R.id.button2).getText().toString());
		assertEquals("Share app", button(R.id.button3).getText().toString());
	}
}
