/*
 * The phone's part for the README's start command (`mvn -q test -Dtest=StartApp`): not part of the app.
 * Starts the stub server, launches the launcher activity under Robolectric as a phone would, follows the
 * screen it opens (the guide on a first start), prints the texts each screen shows and writes
 * target/screen.png of the main screen.
 */
package cn.solridor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.solridor.activity.HdMainActivity;
import cn.solridor.server.StubServer;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		StubServer.start();
		ActivityController<HdMainActivity> main = Robolectric.buildActivity(HdMainActivity.class).setup();
		Intent next = Shadows.shadowOf(main.get()).getNextStartedActivity();
		if (next != null) {
			ActivityController<? extends Activity> opened = Robolectric
					.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
			show(opened.get(), "target/first.png");
			opened.pause().stop().destroy();
			main.get().onWindowFocusChanged(true);
		}
		ShadowLooper.idleMainLooper();
		show(main.get(), "target/screen.png");
	}

	static void show(Activity a, String png) throws Exception {
		View root = a.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== " + a.getClass().getSimpleName() + ":" + texts);
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		System.out.println("   screenshot " + png + " " + root.getWidth() + "x" + root.getHeight());
	}

	static void collect(View v, StringBuilder out) {
		if (!v.isShown())
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.append(" [").append(((TextView) v).getText()).append(']');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}
}
