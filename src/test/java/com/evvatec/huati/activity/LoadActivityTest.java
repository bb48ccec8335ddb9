/*
 * Checks that the package's launch intent opens LoadActivity with a CrashHandler application and
 * that the load layout and its image are inflated.
 */
package com.evvatec.huati.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvatec.huati.app.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

	@Test
	public void launcherStartsLoadScreenWithItsApplication() {
		// Resolved from the manifest by package name; null would mean no launcher activity is
		// declared.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.evvatec.huati.activity");
		assertNotNull(launch);
		assertEquals(LoadActivity.class.getName(), launch.getComponent().getClassName());
		LoadActivity activity = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
		assertTrue(activity.getApplication() instanceof CrashHandler);
		assertNotNull(activity.findViewById(R.id.loadlayout));
		assertNotNull(activity.findViewById(R.id.loadimg));
	}
}
