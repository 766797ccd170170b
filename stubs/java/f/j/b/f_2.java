/*
 * Stand-in for XPopup's builder (not served on Maven Central): a(popup) hands the options set
 * before it to the popup; c() is dismissOnTouchOutside, b() dismissOnBackPressed.
 */
package f.j.b;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public final class f_2 {

    public static final class a {
        private boolean touchOutside = true;
        private boolean backPressed = true;

        public a(Context context) {
        }

        public a c(boolean dismissOnTouchOutside) {
            touchOutside = dismissOnTouchOutside;
            return this;
        }

        public a b(boolean dismissOnBackPressed) {
            backPressed = dismissOnBackPressed;
            return this;
        }

        public BasePopupView a(BasePopupView popup) {
            popup.dismissOnTouchOutside = touchOutside;
            popup.dismissOnBackPressed = backPressed;
            return popup;
        }
    }
}
