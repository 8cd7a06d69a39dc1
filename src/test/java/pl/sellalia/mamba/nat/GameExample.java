/*
 * Runs Nat's calls in the order the game makes them and prints each visible effect rather than
 * asserting it. The sequence is progress dialog, bitmap save, dismissal, toast, then music play,
 * pause and resume. The activity is set up before any Nat call.
 */
package pl.sellalia.mamba.nat;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import pl.lorrevio.MainActivity;

/** Calls Nat as the game does through JNI. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	@Test
	public void play() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Robolectric's ShadowMediaPlayer needs media info for each source it prepares; this gives
		// every source a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Nat.showProgress();
		System.out.println("dialog shows: " + ShadowDialog.getLatestDialog().isShowing());
		int[] pixels = new int[64 * 32];
		Arrays.fill(pixels, Color.BLUE);
		String status = Nat.saveBitmap(64, 32, pixels);
		// Takes the first entry of the mamba folder under external storage, where saveBitmap is
		// expected to have written its file.
		File saved = new File(Environment.getExternalStorageDirectory(), "mamba").listFiles()[0];
		System.out.println("status: " + status + ", " + saved + ", " + saved.length() + " bytes");
		Nat.dismissProgress();
		System.out.println("dialog shows: " + ShadowDialog.getLatestDialog().isShowing());
		Nat.showToastNotification(status);
		// Idling the main looper runs work posted to the main thread, so the toast exists before
		// its text is read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		Nat.playMusic();
		System.out.println("music plays: " + Nat.mp.isPlaying() + ", loops: " + Nat.mp.isLooping());
		Nat.pauseMusic();
		System.out.print("paused: " + !Nat.mp.isPlaying());
		Nat.unPauseMusic();
		System.out.println(", resumed: " + Nat.mp.isPlaying());
	}
}
