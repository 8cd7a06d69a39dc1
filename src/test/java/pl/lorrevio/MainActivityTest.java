/*
 * Checks under Robolectric that setting up MainActivity makes GameActivity.getContext() return
 * that very activity instance, so static lookups reach the live activity.
 */
package pl.lorrevio;

import static org.junit.Assert.assertSame;

import org.haxe.lime.GameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startsAndBecomesTheGameContext() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(activity, GameActivity.getContext());
	}
}
