/*
 * Asserts Nat's observable effects under Robolectric, with a freshly set-up MainActivity before
 * each test. It covers JPEG saving and its error status, and looping music that pauses, resumes
 * and restarts after a player error. It also covers the progress dialog, and a toast requested
 * from a thread other than the main one.
 */
package pl.sellalia.mamba.nat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import pl.lorrevio.MainActivity;
import pl.lorrevio.R;

@RunWith(RobolectricTestRunner.class)
public class NatTest {
	@Before
	public void startGame() {
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void saveBitmapWritesJpegElseReportsError() throws Exception {
		int[] red = new int[6 * 4];
		Arrays.fill(red, Color.RED);
		assertEquals("Zapisano", Nat.saveBitmap(6, 4, red));
		File dir = new File(Environment.getExternalStorageDirectory(), "mamba");
		File[] saved = dir.listFiles();
		assertEquals(1, saved.length);
		// The name is impreza_ followed by a date in year-month-day form and a time in
		// hour-minute-second form, each part joined by dashes, then .jpg.
		assertTrue(saved[0].getName().matches("impreza_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.jpg"));
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(6, jpeg.getWidth());
		assertEquals(4, jpeg.getHeight());
		// JPEG is lossy, so the centre pixel is checked against tolerances for strong red rather
		// than for exact equality with Color.RED.
		int pixel = jpeg.getPixel(3, 2);
		assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);

		// Replacing the mamba directory with a plain file of the same name makes the save fail, so
		// saveBitmap must return its error status instead.
		saved[0].delete();
		dir.delete();
		assertTrue(dir.createNewFile());
		assertEquals("Blad!", Nat.saveBitmap(6, 4, red));
	}

	@Test
	public void musicLoopsPausesResumesAndRestartsAfterError() {
		// The player is static and may hold a value from another test; with it cleared, pauseMusic
		// must cope with there being no player.
		Nat.mp = null;
		Nat.pauseMusic();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Nat.playMusic();
		MediaPlayer first = Nat.mp;
		// The player must be built from the raw loop resource.
		assertEquals(R.raw.loop, shadowOf(first).getSourceResId());
		assertTrue(first.isLooping() && first.isPlaying());
		Nat.pauseMusic();
		assertFalse(first.isPlaying());
		Nat.unPauseMusic();
		assertTrue(first.isPlaying());

		// An unknown error on the first player must leave Nat holding a different player that
		// again loops and plays.
		shadowOf(first).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertNotSame(first, Nat.mp);
		assertTrue(Nat.mp.isLooping() && Nat.mp.isPlaying());
	}

	@Test
	public void progressDialogShowsThenCloses() {
		Nat.showProgress();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Trwa zapisywanie", shadowOf(dialog).getTitle());
		Nat.dismissProgress();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void toastFromGameThreadShowsOnMainThread() throws Exception {
		// The toast is requested on a separate thread. Joining that thread and then idling the
		// main looper runs anything it posted, so the toast is read only after being shown.
		Thread game = new Thread(() -> Nat.showToastNotification("Zapisano"));
		game.start();
		game.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Zapisano", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}
}
