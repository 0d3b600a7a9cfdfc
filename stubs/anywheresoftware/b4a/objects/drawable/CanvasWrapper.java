// Stand-in for the B4A runtime's CanvasWrapper (outside code that no registry serves).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class CanvasWrapper {
	private Canvas canvas;

	/** Draws onto a bitmap of the view's size that becomes its background, starting from the background it had. */
	public void Initialize(View view) {
		int width = view.getLayoutParams().width, height = view.getLayoutParams().height;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		Drawable old = view.getBackground();
		if (old != null) {
			old.setBounds(0, 0, width, height);
			old.draw(canvas);
		}
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}
	/** Draws the bitmap (src of it, or all if null) into dest, turned by degrees about dest's centre. */
	public void DrawBitmapRotated(Bitmap bitmap, Rect src, Rect dest, float degrees) {
		canvas.save();
		canvas.rotate(degrees, dest.exactCenterX(), dest.exactCenterY());
		canvas.drawBitmap(bitmap, src, dest, null);
		canvas.restore();
	}

	public static class RectWrapper {
		private Rect rect;

		public void Initialize(int left, int top, int right, int bottom) {
			rect = new Rect(left, top, right, bottom);
		}
		public Rect getObject() {
			return rect;
		}
	}

	public static class BitmapWrapper {
		private Bitmap bitmap;

		/** Reads the image from the folder, or from the assets (File.DirAssets). */
		public void Initialize(String dir, String fileName) throws IOException {
			InputStream in = dir.equals(Common.File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
					: new FileInputStream(new java.io.File(dir, fileName));
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		}
		public Bitmap getObject() {
			return bitmap;
		}
	}
}
