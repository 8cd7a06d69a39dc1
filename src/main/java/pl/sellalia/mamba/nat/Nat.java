/*
 * Native helpers for the game, all static. saveBitmap encodes a pixel array as a JPEG in a "mamba"
 * folder on external storage and returns a status string. The music methods share one static
 * MediaPlayer, so pause and resume act only after playMusic has run. The progress dialog is
 * likewise kept in a field that dismissProgress closes, and toasts go through ToastRunnable.
 */
package pl.sellalia.mamba.nat;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.haxe.lime.GameActivity;

import pl.lorrevio.R;

class Nat
{
	private static ProgressDialog progress;
	static MediaPlayer mp = null;

	 public static String saveBitmap(int width, int height, int[] bitmap) {
		
		 String s;
		 
		 try {
			// Pixels are read row by row, so width 2 and height 3 need 6 ARGB ints.
			Bitmap _newBitmap = Bitmap.createBitmap(bitmap, width, height, Bitmap.Config.ARGB_8888);
			
			
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Quality 90 on a 0–100 scale; the whole JPEG is buffered in memory before any file is
			// created.
			_newBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
			
			File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "mamba");
			dir.mkdir();
			
			// The name resolves only to the second, so two saves in the same second share a file
			// and the later one overwrites it.
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
			Date date = new Date();

			String fileName = Environment.getExternalStorageDirectory()
					+ File.separator + "mamba" + File.separator 
					+ "impreza_" + dateFormat.format(date) + ".jpg";
			
			File f = new File(fileName);
			f.createNewFile();
			
			FileOutputStream fo = new FileOutputStream(f);
			// The stream is closed even if the write throws, and that IOException still reaches
			// the catch below.
			try {
				fo.write(bytes.toByteArray());
			} finally {
				fo.close();
			}
			
			s = "Zapisano";
			
		} catch (OutOfMemoryError err) {
			// Running out of memory while building or compressing the bitmap gets its own status
			// string, separate from file errors.
			err.printStackTrace();
			s = "Brak miejsca!";
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			s = "Blad!";
		} catch (IOException e) {
			e.printStackTrace();
			s = "Blad!";
		}
		 
		 return s;
	}


	public static void playMusic() {

		// This is pl.lorrevio.R, the only R here that declares raw.loop.
		mp = MediaPlayer.create(GameActivity.getContext(), R.raw.loop);
		mp.setLooping(true);
		// On a playback error, the failing player is released and playMusic builds a new one,
		// which replaces mp.
		mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				mp.release();
				playMusic();

				return false;
			}
		});

		mp.start();
	}

	public static void pauseMusic() {
		if (mp != null)
			mp.pause();
	}

	public static void unPauseMusic() {
		if (mp != null)
			mp.start();
	}


	public static void showProgress() {
		// The dialog is stored so that dismissProgress can close it later.
		progress = ProgressDialog.show(GameActivity.getContext(), "Trwa zapisywanie",
				"Prosze czekać", true);
	}

	public static void dismissProgress() {
		if (progress != null)
			progress.dismiss();
	
	}


	
	public static void showToastNotification(String message) {
		// Posting to the main looper lets callers on any thread show a toast.
		new Handler(Looper.getMainLooper()).post(new ToastRunnable(message));
	}
}
