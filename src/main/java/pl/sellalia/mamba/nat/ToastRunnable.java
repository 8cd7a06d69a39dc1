/*
 * Runnable holding one message, shown as a long toast in the game's context when run on the main
 * thread.
 */
package pl.sellalia.mamba.nat;

import android.widget.Toast;

import org.haxe.lime.GameActivity;

final class ToastRunnable implements Runnable
{
     final String msg;
     ToastRunnable (String msg)
     {
          this.msg = msg;
     }  

     @Override
     public void run ()
     {
          Toast.makeText(GameActivity.getContext(), msg, Toast.LENGTH_LONG).show();             
     }
}
