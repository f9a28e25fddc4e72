/*
 * A TextView whose left compound drawable reflects a play state chosen by setPath: 1 starts an
 * animated voice icon, 2 shows a still icon, 3 clears it. Every call clears first, so any other
 * value leaves no drawables.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalvevel.med.R;

public class YZIMPlayButton extends TextView {

  private AnimationDrawable animDrawable;

  public YZIMPlayButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * action is unboxed in the first comparison, so null throws NullPointerException.
   */
  public void setPath(Integer action) {
    clearDrawables();
    if (action == 1) {
      startLeftAnim();
    } else if (action == 2) {
      showIdleIcon();
    } else if (action == 3) {
      clearDrawables();
    }
  }

  private void startLeftAnim() {
    setCompoundDrawablesWithIntrinsicBounds(R.drawable.lcim_chat_anim_voice_left, 0, 0, 0);
    // Kept so showIdleIcon and clearDrawables can stop this animation later.
    animDrawable = (AnimationDrawable) getCompoundDrawables()[0];
    animDrawable.start();
  }

  private void showIdleIcon() {
    setCompoundDrawablesWithIntrinsicBounds(R.drawable.lcim_chat_voice_right3, 0, 0, 0);
    if (null != animDrawable) {
      animDrawable.stop();
    }
  }

  private void clearDrawables() {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    if (null != animDrawable) {
      animDrawable.stop();
    }
  }
}
