/*
 * Builds a list layout animation in which each child fades in while sliding down into place, and
 * each child starts a short time after the one before it.
 */
package tw.com.torretro.framework.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {
	public static LayoutAnimationController getListAnimationController() {
		// true makes the children share this set's interpolator.
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		// Moves along the Y axis only, from one full view height above the final position (-1.0 of
		// self) down to the final position.
		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
				);
		animation.setDuration(100);
		set.addAnimation(animation);

		// The 0.5 delay is a fraction of the set's duration, which is 100 ms (its longest child).
		// Each child therefore starts 50 ms after the previous one.
		LayoutAnimationController controller =
				new LayoutAnimationController(set, 0.5f);
		return controller;
	}
}
