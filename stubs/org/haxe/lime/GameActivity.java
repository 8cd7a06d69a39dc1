// Plain stand-in for the Lime engine's activity, which no registry serves:
// only what this project calls. getContext() returns the running activity.
package org.haxe.lime;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class GameActivity extends Activity {
	private static Context context;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		context = this;
	}

	public static Context getContext() {
		return context;
	}
}
