/*
 * Holds typed references to the 36 views of a card module. The card has a header (module name,
 * view-all hint and icon) and six item slots, each with a root layout, an image and a play icon;
 * items two to six also have title and content text. A divider and an exchange row follow. Nothing
 * is bound by expression: setVariable rejects every id and executeBindings only clears the dirty
 * flag, so callers fill every view through the public fields. The constructor maps all views once
 * using the id table. bind() checks the root tag first.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;

public class CommonModuleSixImagesWithPlayableImgLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView moduleNameTv;
    @NonNull
    public final TextView viewAllHintTv;
    @NonNull
    public final ImageView viewAllIv;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout exchangeLayout;
    @NonNull
    public final TextView exchangeNameTv;
    @NonNull
    public final ImageView exchangeIv;
    /**
     * The first item exposes only its image, play icon and root layout. It has no title or content
     * TextViews, unlike items two to six.
     */
    @NonNull
    public final ImageView firstIntroduceIv;
    @NonNull
    public final ImageView firstPlayIv;
    @NonNull
    public final LinearLayout firstRootLayout;
    @NonNull
    public final ImageView fifthIntroduceIv;
    @NonNull
    public final TextView fifthItemContentTv;
    @NonNull
    public final TextView fifthItemTitleTv;
    @NonNull
    public final ImageView fifthPlayIv;
    @NonNull
    public final LinearLayout fifthRootLayout;
    @NonNull
    public final ImageView fourthIntroduceIv;
    @NonNull
    public final TextView fourthItemContentTv;
    @NonNull
    public final TextView fourthItemTitleTv;
    @NonNull
    public final ImageView fourthPlayIv;
    @NonNull
    public final LinearLayout fourthRootLayout;
    @NonNull
    public final ImageView secondIntroduceIv;
    @NonNull
    public final TextView secondItemContentTv;
    @NonNull
    public final TextView secondItemTitleTv;
    @NonNull
    public final ImageView secondPlayIv;
    @NonNull
    public final LinearLayout secondRootLayout;
    @NonNull
    public final ImageView sixthIntroduceIv;
    @NonNull
    public final TextView sixthItemContentTv;
    @NonNull
    public final TextView sixthItemTitleTv;
    @NonNull
    public final ImageView sixthPlayIv;
    @NonNull
    public final LinearLayout sixthRootLayout;
    @NonNull
    public final ImageView thirdIntroduceIv;
    @NonNull
    public final TextView thirdItemContentTv;
    @NonNull
    public final TextView thirdItemTitleTv;
    @NonNull
    public final ImageView thirdPlayIv;
    @NonNull
    public final LinearLayout thirdRootLayout;
    @NonNull
    private final CardView rootCard;
    /**
     * Starts at -1 and is replaced with 1 by the constructor's invalidateAll; after that it is
     * either 1 (pending) or 0.
     */
    private long dirtyFlags = -1;

    static {
        // Maps each resource id to its slot in the bindings array. Slot 0, the root card, is
        // absent because it is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_image_matrix_module_name_tv, 1);
        sViewsWithIds.put(R.id.common_image_matrix_module_view_all_hint_tv, 2);
        sViewsWithIds.put(R.id.common_image_matrix_module_view_all_iv, 3);
        // Item slots run in blocks: root layout, image, play icon, then title and content where
        // present. The first block is three slots long (4 to 6); each later block is five (7 to
        // 11, 12 to 16, up to 27 to 31).
        sViewsWithIds.put(R.id.five_images_first_root_layout, 4);
        sViewsWithIds.put(R.id.five_images_first_introduce_iv, 5);
        sViewsWithIds.put(R.id.five_images_first_play_iv, 6);
        sViewsWithIds.put(R.id.five_images_second_root_layout, 7);
        sViewsWithIds.put(R.id.five_images_second_introduce_iv, 8);
        sViewsWithIds.put(R.id.five_images_second_play_iv, 9);
        sViewsWithIds.put(R.id.five_images_second_item_title_tv, 10);
        sViewsWithIds.put(R.id.five_images_second_item_content_tv, 11);
        sViewsWithIds.put(R.id.five_images_third_root_layout, 12);
        sViewsWithIds.put(R.id.five_images_third_introduce_iv, 13);
        sViewsWithIds.put(R.id.five_images_third_play_iv, 14);
        sViewsWithIds.put(R.id.five_images_third_item_title_tv, 15);
        sViewsWithIds.put(R.id.five_images_third_item_content_tv, 16);
        // The fourth to sixth items use ids spelled with four, five and six. Their slots follow
        // the same five-slot pattern as items two and three.
        sViewsWithIds.put(R.id.five_images_four_root_layout, 17);
        sViewsWithIds.put(R.id.five_images_four_introduce_iv, 18);
        sViewsWithIds.put(R.id.five_images_four_play_iv, 19);
        sViewsWithIds.put(R.id.five_images_four_item_title_tv, 20);
        sViewsWithIds.put(R.id.five_images_four_item_content_tv, 21);
        sViewsWithIds.put(R.id.five_images_five_root_layout, 22);
        sViewsWithIds.put(R.id.five_images_five_introduce_iv, 23);
        sViewsWithIds.put(R.id.five_images_five_play_iv, 24);
        sViewsWithIds.put(R.id.five_images_five_item_title_tv, 25);
        sViewsWithIds.put(R.id.five_images_five_item_content_tv, 26);
        sViewsWithIds.put(R.id.five_images_six_root_layout, 27);
        sViewsWithIds.put(R.id.five_images_six_introduce_iv, 28);
        sViewsWithIds.put(R.id.five_images_six_play_iv, 29);
        sViewsWithIds.put(R.id.five_images_six_item_title_tv, 30);
        sViewsWithIds.put(R.id.five_images_six_item_content_tv, 31);
        // The divider and the exchange row take the last slots, 32 to 35. The exchange icon sits
        // at 34, ahead of its name text at 35.
        sViewsWithIds.put(R.id.common_list_module_divider_view, 32);
        sViewsWithIds.put(R.id.common_list_module_exchange_layout, 33);
        sViewsWithIds.put(R.id.exchange_iv, 34);
        sViewsWithIds.put(R.id.common_list_module_exchange_name_tv, 35);
    }

    public CommonModuleSixImagesWithPlayableImgLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 36 slots, one more than the highest index 35. A new view added to the table needs this
        // count raised to match.
        Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        // Each cast must match the view class in the layout. A mismatch throws ClassCastException
        // while the binding is being built, not later.
        this.moduleNameTv = (TextView) bindings[1];
        this.viewAllHintTv = (TextView) bindings[2];
        this.viewAllIv = (ImageView) bindings[3];
        this.dividerView = (View) bindings[32];
        this.exchangeLayout = (LinearLayout) bindings[33];
        this.exchangeNameTv = (TextView) bindings[35];
        this.exchangeIv = (ImageView) bindings[34];
        this.firstIntroduceIv = (ImageView) bindings[5];
        this.firstPlayIv = (ImageView) bindings[6];
        this.firstRootLayout = (LinearLayout) bindings[4];
        this.fifthIntroduceIv = (ImageView) bindings[23];
        this.fifthItemContentTv = (TextView) bindings[26];
        this.fifthItemTitleTv = (TextView) bindings[25];
        this.fifthPlayIv = (ImageView) bindings[24];
        this.fifthRootLayout = (LinearLayout) bindings[22];
        this.fourthIntroduceIv = (ImageView) bindings[18];
        this.fourthItemContentTv = (TextView) bindings[21];
        this.fourthItemTitleTv = (TextView) bindings[20];
        this.fourthPlayIv = (ImageView) bindings[19];
        this.fourthRootLayout = (LinearLayout) bindings[17];
        this.secondIntroduceIv = (ImageView) bindings[8];
        this.secondItemContentTv = (TextView) bindings[11];
        this.secondItemTitleTv = (TextView) bindings[10];
        this.secondPlayIv = (ImageView) bindings[9];
        this.secondRootLayout = (LinearLayout) bindings[7];
        this.sixthIntroduceIv = (ImageView) bindings[28];
        this.sixthItemContentTv = (TextView) bindings[31];
        this.sixthItemTitleTv = (TextView) bindings[30];
        this.sixthPlayIv = (ImageView) bindings[29];
        this.sixthRootLayout = (LinearLayout) bindings[27];
        this.thirdIntroduceIv = (ImageView) bindings[13];
        this.thirdItemContentTv = (TextView) bindings[16];
        this.thirdItemTitleTv = (TextView) bindings[15];
        this.thirdPlayIv = (ImageView) bindings[14];
        this.thirdRootLayout = (LinearLayout) bindings[12];
        // The root card is slot 0 and stays private. Its tag is cleared once the card has been
        // located.
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag((Object) null);
        // Stores this binding on the root view so a later lookup from that view finds this same
        // instance.
        setRootTag(root);
        // Marks the binding pending so one pass runs. That pass only clears the flag, since this
        // layout binds no values.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingIndex) {
        // No observable fields are registered (the super constructor was given 0), so this is
        // never asked to trigger a rebind.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because executeBindings never tests which bit is set.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Remains true from construction until the first pass zeroes the flag, and again after
            // each invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flag is only read and reset under the lock, and no view is written. The reset is
        // what makes hasPendingBindings return false afterwards.
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static CommonModuleSixImagesWithPlayableImgLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker. Otherwise it throws, with the
        // actual tag in the message.
        if ("layout/common_module_six_images_with_playable_img_layout_0".equals(view.getTag())) {
            return new CommonModuleSixImagesWithPlayableImgLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
