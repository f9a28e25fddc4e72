// Stands in for android.viewbinding.ViewBinding from com.android.databinding:viewbinding (not served),
// the interface the data-binding runtime's ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
