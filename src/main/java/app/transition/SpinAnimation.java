package app.transition;

public final class SpinAnimation extends android.support.v4.media.session.a_2
{
  // override android.support.v4.media.session.a_2
  @Override public final void s(PathBuilder animator, float scaler, float progress)
  {
    // start the path, then draw a straight line to the end point
    animator.d(progress * scaler, 180.0F, 90.0F);
    double sin = Math.sin(Math.toRadians(90.0F));
    double delta = progress;
    double scale = scaler;

    // Math.sin of 90 degrees is 1 and of 0 degrees is 0, so the end point is (progress * scaler,
    // 0). For example, progress 0.5 and scaler 100 end at (50, 0).
    animator.c((float)(sin * delta * scale), (float)(Math.sin(Math.toRadians(0.0F)) * delta * scale));
  }

  // constructor
  public SpinAnimation()
  {
    super(0);
  }
}
