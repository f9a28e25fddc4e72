/*
 * Displays one slide image in a zoomable view fitted to the screen. The URL arrives as a fragment
 * argument set by newInstance. Once the view exists, the image is first fetched as a bitmap to
 * learn its shape and then loaded again into the view, rotated if it is taller than wide. Tapping
 * the back area closes the hosting activity.
 */
package com.jalvevel.med.live;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalvevel.med.R;
import com.jalvevel.med.utils.ImageLoader;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class PptPreviewFragment extends Fragment {
    ImageViewTouch imageView;
    String pptUrl;

    /**
     * Uses arguments rather than constructor fields so the URL survives the system recreating the
     * fragment.
     */
    public static PptPreviewFragment newInstance(String param1) {
        PptPreviewFragment fragment = new PptPreviewFragment();
        Bundle args = new Bundle();
        args.putString("ARG_DATA_PPT", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_preview_ppt_item, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With a null URL nothing is loaded and the back area gets no click listener.
        pptUrl = getArguments().getString("ARG_DATA_PPT");
        if (pptUrl != null) {
            imageView = (ImageViewTouch) view.findViewById(R.id.preview_ppt_iv);
            imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            Glide.with(getActivity())
                    .load(pptUrl)
                    .asBitmap()
                    .crossFade()
                    .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                            // Example: a 600 by 800 bitmap is taller than wide and goes down the
                            // rotated path, while an 800 by 600 or a square one is loaded
                            // unchanged.
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // Portrait images are shown rotated by -90 degrees
                            if (height > width) {
                                ImageLoader.getInstance().loadRotatedImage(getActivity(), pptUrl, imageView, Float.valueOf(-90));
                            } else {
                                Glide.with(getActivity())
                                .load(pptUrl)
                                .into(imageView);
                            }
                        }
                    });
            FrameLayout backLayout = (FrameLayout) view.findViewById(R.id.preview_back_layout);
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void resetZoom(){
        // Does nothing before the view is created or after it is gone; otherwise it clears any
        // zoom or pan the user applied.
        if (getView() != null) {
            ImageViewTouch pptImage = (ImageViewTouch) getView().findViewById(R.id.preview_ppt_iv);
            pptImage.resetDisplay();
        }
    }
}
