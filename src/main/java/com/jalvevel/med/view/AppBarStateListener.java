/*
 * Reduces the offset an AppBarLayout reports to EXPANDED, COLLAPSED or IDLE, and calls
 * onStateChanged only when that state differs from the one last stored. Because state starts as
 * IDLE, a first partly scrolled offset reports nothing.
 */
package com.jalvevel.med.view;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateListener
    implements AppBarLayout.OnOffsetChangedListener {
  private OffsetState state = OffsetState.IDLE;

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    if (i == 0) {
      if (state != OffsetState.EXPANDED) {
        onStateChanged(appBarLayout, OffsetState.EXPANDED);
      }
      state = OffsetState.EXPANDED;
    } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
      if (state != OffsetState.COLLAPSED) {
        onStateChanged(appBarLayout, OffsetState.COLLAPSED);
      }
      state = OffsetState.COLLAPSED;
    } else {
      if (state != OffsetState.IDLE) {
        onStateChanged(appBarLayout, OffsetState.IDLE);
      }
      state = OffsetState.IDLE;
    }
  }

  public abstract void onStateChanged(AppBarLayout appBarLayout, OffsetState state);

  public enum OffsetState {
    EXPANDED, COLLAPSED, IDLE
  }
}
