/*
 * Because the constructor binds it to the main looper, onResult and any message sent to it run on
 * the UI thread.
 */
package cn.solridor.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives the results of the ResultListener-style calls on the main thread. It is a Handler too, so
 * screens can hand it on where a Handler is taken.
 */
public abstract class ResultListener extends Handler {

	public ResultListener() {
		super(Looper.getMainLooper());
	}

	public abstract void onResult(BaseNet action);
}
