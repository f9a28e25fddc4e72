/*
 * Binds one course row of the special-column list. setCourse and setPresenter each record a dirty
 * bit and schedule a pass; executeBindings then uses those bits to choose which views to refresh.
 * Course fields feed the cover image, date, speaker, name and tag texts, while the price text
 * depends on both inputs because the presenter formats the course price. A row click hands the
 * current course to the presenter's onCourseClick. The type label and live price views are exposed
 * but get no bound values.
 */
package com.jalvevel.med.binding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.data.bean.FeaturedCoursesResDto;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentSpecialColumnItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 8 and 9 are found by view id, and executeBindings never writes to either view.
        sViewsWithIds.put(R.id.course_type_label_iv, 8);
        sViewsWithIds.put(R.id.main_anchor_live_price_tv, 9);
    }


    /**
     * Bits: 0x1 presenter, 0x2 course, 0x4 full rebind; -1 lasts only until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final ImageView courseTypeLabel;



    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView createTimeText;

    @NonNull
    public final TextView speakerText;

    @Nullable
    private FeaturedCoursesResDto course;

    @Nullable
    private com.jalvevel.med.mainmenu.SpecialColumnContract.SpecialColumnContractPresenter presenter;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView livePriceText;

    @NonNull
    private final LinearLayout contentLayout;

    @NonNull
    private final LinearLayout itemLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    @NonNull
    private final TextView priceText;

    @NonNull
    public final TextView tagNameText;


    public FragmentSpecialColumnItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots: content layout 0, item layout 1, cover 2, name 3, speaker 4, tag 5, date 6,
        // price 7, then 8 and 9 from sViewsWithIds.
        Object bindings[] = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.courseTypeLabel = (ImageView) bindings[8];
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.createTimeText = (TextView) bindings[6];
        this.createTimeText.setTag(null);
        this.speakerText = (TextView) bindings[4];
        this.speakerText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.livePriceText = (TextView) bindings[9];
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.itemLayout = (LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.priceText = (TextView) bindings[7];
        this.priceText.setTag(null);
        this.tagNameText = (TextView) bindings[5];
        this.tagNameText.setTag(null);
        setRootTag(root);

        // Source id 1 is the row click; this listener goes onto itemLayout during a full pass.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }


    public void invalidateAll() {
        // 0x4 requests a full rebind, 0x1 marks a presenter change, 0x2 a course change
        synchronized (this) {
            mDirtyFlags = 0x4L;
        } 
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    public void setPresenter(@Nullable com.jalvevel.med.mainmenu.SpecialColumnContract.SpecialColumnContractPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }


    /**
     * Bit 0x2 makes the next pass read every course field again and also recompute the price.
     */
    public void setCourse(@Nullable FeaturedCoursesResDto Course) {
        this.course = Course;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than 72 and 22 return false, which tells the caller that no field here took
        // the variable.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((com.jalvevel.med.mainmenu.SpecialColumnContract.SpecialColumnContractPresenter) variable);
        }
        else if (22 == variableId) {
            setCourse((FeaturedCoursesResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // These locals start null, so when course or presenter is absent the views below are given
        // null rather than being skipped.
        String courseCreateTimeMonthDayCourseCreateTime = null;
        String formatMonthDayCourseCreateTime = null;
        String courseSpeaker = null;
        String courseThumb = null;
        java.lang.String formatPricePresenterFormatPriceStringCourse = null;
        com.jalvevel.med.mainmenu.SpecialColumnContract.SpecialColumnContractPresenter presenter = this.presenter;
        java.lang.String courseTagName = null;
        com.jalvevel.med.mainmenu.data.bean.FeaturedCoursesResDto course = this.course;
        java.lang.Long courseCreateTime = null;
        java.lang.String courseName = null;


        // Mask 0x7 matches any bit; 0x6 matches a course change or a full rebind. Example:
        // setPresenter alone leaves the flags at 0x1, so 0x7 passes and 0x6 fails; the course
        // fields are not read and only the price is recomputed.
        if (((dirtyFlags & 0x7L) != 0)) {
            if (((dirtyFlags & 0x6L) != 0)) {

                    if (course != null) {
                        // read course.speaker
                        courseSpeaker = course.getSpeaker();
                        // read course.thumb
                        courseThumb = course.getThumb();
                        // read course.tagName
                        courseTagName = course.getTagName();
                        // read course.name
                        courseName = course.getName();
                        // read course.createTime
                        courseCreateTime = course.getCreateTime();
                    }


                    // read DateUtil.formatMonthDay(course.createTime)
                    formatMonthDayCourseCreateTime = DateUtil.formatMonthDay(courseCreateTime);
            }

            // read String.valueOf(course.price)
            courseCreateTimeMonthDayCourseCreateTime = String.valueOf((course != null) ? course.getPrice() : 0.0);


                // read presenter.formatPrice(String.valueOf(course.price))
                formatPricePresenterFormatPriceStringCourse = ((presenter) != (null)) ? presenter.formatPrice(courseCreateTimeMonthDayCourseCreateTime) : null;
        }

        // The course-driven views change only on bit 0x2 or 0x4, so swapping the presenter leaves
        // the image and texts as they are.
        if (((dirtyFlags & 0x6L) != 0)) {

            // courseThumb is null here whenever course is null; the numeric arguments go to
            // ImageLoader unchanged.
            ImageLoader.loadImage(this.coverImage, courseThumb, 75, 75, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, formatMonthDayCourseCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.speakerText, courseSpeaker);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, courseName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagNameText, courseTagName);
        }
        // The row listener is attached only on a full rebind; it reads course and presenter at
        // click time, so later setCourse calls need no reattaching.
        if ((dirtyFlags & 0x4L) != 0) {

                        this.itemLayout.setOnClickListener(clickListener);
        }
        // Price is rewritten on any bit because it needs both inputs. With no course the presenter
        // receives String.valueOf(0.0), which is "0.0"; with no presenter the price text is set to
        // null.
        if (((dirtyFlags & 0x7L) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, formatPricePresenterFormatPriceStringCourse);
        }
    }

    // Called by the generated click listener
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        com.jalvevel.med.mainmenu.SpecialColumnContract.SpecialColumnContractPresenter presenter = this.presenter;
        com.jalvevel.med.mainmenu.data.bean.FeaturedCoursesResDto course = this.course;
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // The click is dropped when there is no presenter, but a null course is still passed on
        // when a presenter exists.
        if (presenterJavaLangObjectNull) {


            presenter.onCourseClick(course);
        }
    }


    @NonNull
    public static FragmentSpecialColumnItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the view was inflated from some other layout, before any cast in the
        // constructor.
        if (!"layout/fragment_special_column_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSpecialColumnItemBinding(bindingComponent, view);
    }

}
