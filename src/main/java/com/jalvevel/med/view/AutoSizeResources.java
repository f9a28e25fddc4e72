/*
 * Builds a Resources whose density makes the screen span a fixed number of dp, so dp-sized layouts
 * scale with the screen. The constructor passes new DisplayMetrics and a matching Configuration,
 * both derived from the base Resources. It then copies the base's class loader into a private
 * field by reflection.
 */
package com.jalvevel.med.view;

import java.lang.reflect.Field;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Description : 按设计稿尺寸换算density的Resources
 * <p>
 * The density is chosen so that the screen measures designSizeInDp dp: along the shorter side when
 * autoScale is set, otherwise along the current width. Font scale is kept.
 */
public class AutoSizeResources extends Resources {

    public AutoSizeResources(Resources base, DesignSpec spec) {
        super(base.getAssets(), scaledMetrics(base, spec), scaledConfiguration(base, spec));
        // This constructor gives the system class loader, which loads class-named drawables (the
        // progress spinner) from the framework only where the framework is on it; keep the base's.
        try {
            Field loader = Resources.class.getDeclaredField("mClassLoader");
            loader.setAccessible(true);
            loader.set(this, loader.get(base));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the system class loader stays
        }
    }

    private static DisplayMetrics scaledMetrics(Resources base, DesignSpec spec) {
        DisplayMetrics source = base.getDisplayMetrics();
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setTo(source);
        int side = spec.autoScale ? Math.min(source.widthPixels, source.heightPixels) : source.widthPixels;
        // Example: a 1080 px wide portrait screen with a 360 dp design gives density 3.0 and
        // densityDpi 3.0 × 160 = 480.
        float density = side / spec.designSizeInDp;
        metrics.density = density;
        // Keeps the user's font scale. Base density 2.75 with scaledDensity 3.025 is a scale of
        // 1.1, so the new value is 3.0 × 1.1 = 3.3.
        metrics.scaledDensity = density * (source.scaledDensity / source.density);
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        return metrics;
    }

    private static Configuration scaledConfiguration(Resources base, DesignSpec spec) {
        Configuration configuration = new Configuration(base.getConfiguration());
        DisplayMetrics metrics = scaledMetrics(base, spec);
        configuration.densityDpi = metrics.densityDpi;
        // The dp sizes are recomputed from the new density so that resource qualifiers agree with
        // it.
        configuration.screenWidthDp = (int) (metrics.widthPixels / metrics.density);
        configuration.screenHeightDp = (int) (metrics.heightPixels / metrics.density);
        configuration.smallestScreenWidthDp = Math.min(configuration.screenWidthDp, configuration.screenHeightDp);
        return configuration;
    }
}
