/*
 * An immutable pair of a design size in dp and an auto-scale flag; a size of exactly zero is
 * rejected with IllegalArgumentException.
 */
package com.jalvevel.med.view;

public class DesignSpec {
  public final float designSizeInDp;
  public final boolean autoScale;

  public DesignSpec(float designSizeInDp, boolean autoScale) {
    if (designSizeInDp == 0) {
      throw new IllegalArgumentException("designSizeInDp==0");
    }
    this.designSizeInDp = designSizeInDp;
    this.autoScale = autoScale;
  }

}
