/*
 * Checks the left and right offsets GridSpacingItemDecoration gives the five items of a 3-column
 * grid with spacing 10. The list is measured and laid out at 300x300 first, so all five 30x30
 * items exist as children for getChildAt. @Config uses the plain Application for this test, so the
 * app's own Application class is not created.
 */
package com.jalvevel.med.mainmenu;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GridSpacingItemDecorationTest {

    @Test
    public void columnsGetTheirOffsetsAndTheThirdItemMovesOneColumnOn() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(30, 30));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 300);

        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 10);
        // Each pair is {left, right} for item i. Items 0 and 2 share 10/3, items 1 and 3 share
        // 7/6, and item 4 gets 4/9; every pair sums to 13.
        int[][] expected = {{10, 3}, {7, 6}, {10, 3}, {7, 6}, {4, 9}};
        for (int i = 0; i < expected.length; i++) {
            Rect out = new Rect();
            // A new Rect and State are used for each item, so no offsets carry over from the
            // previous item.
            decoration.getItemOffsets(out, list.getChildAt(i), list, new RecyclerView.State());
            assertEquals("left of item " + i, expected[i][0], out.left);
            assertEquals("right of item " + i, expected[i][1], out.right);
        }
    }
}
