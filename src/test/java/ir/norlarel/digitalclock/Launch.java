/*
 * Finds the activity declared for the main launcher intent in this package and builds it with that
 * intent. It then renders the activity's decor view into an ARGB bitmap and writes the result out
 * as a PNG, with native graphics mode making the drawing produce real pixels.
 */
package ir.norlarel.digitalclock;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the launcher activity as a phone's launcher does and draws its screen into
 * target/screen.png. Run with {@code mvn -q test -Dtest=Launch}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0);
		String name = launcher.activityInfo.name;
		// Setting the class on the same intent lets the activity see the intent a launcher would
		// send.
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
				main.setClassName(launcher.activityInfo.packageName, name)).setup().get();

		View screen = activity.getWindow().getDecorView();
		// The decor view has a size only after setup() has laid it out; createBitmap rejects a
		// zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + name + "; screen drawn to target/screen.png");
	}
}
