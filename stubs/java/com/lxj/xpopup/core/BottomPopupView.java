/*
 * Stand-in for XPopup's bottom sheet (com.lxj.xpopup, not served on Maven Central): the popup's
 * layout at the bottom of the screen, full width.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addContent(View content) {
        // The content cannot be dragged down to dismiss it in this stub, unlike XPopup's bottom
        // popup.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
