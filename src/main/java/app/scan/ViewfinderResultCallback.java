/*
 * Relays every possible result point that ZXing reports while decoding to the ViewfinderView given
 * at construction, passing the same point to its addPossibleResult method.
 */
package app.scan;

import cn.evnono.edu.activity.zxing.view.ViewfinderView;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultCallback implements ResultPointCallback {
	public final ViewfinderView viewfinder;

	public ViewfinderResultCallback(ViewfinderView viewfinder) {
		this.viewfinder = viewfinder;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		viewfinder.addPossibleResult(point);
	}

}
