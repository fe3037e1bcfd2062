// Stand-in for android-gif-drawable's AnimationListener: told when a GIF loop ends.
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
