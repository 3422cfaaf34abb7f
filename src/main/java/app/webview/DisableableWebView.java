/*
 * WebView subclass whose event handling depends on which constructor built it. The four-argument
 * constructor sets mode 0, and the two-argument constructor sets mode 1. The mode is final, so it
 * cannot change after construction.
 */
package app.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class DisableableWebView extends WebView {
    // 0: scroll callbacks are ignored; 1: touches and clicks are reported as unhandled
    public final int mode;

    public DisableableWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mode = 0;
    }

    public DisableableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mode = 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == 1) {
            // The super call still runs, so WebView processes the touch; only the value returned
            // to the caller is replaced.
            super.onTouchEvent(event);
            return false;
        }
        // In mode 0, WebView both handles the event and decides the result.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if (mode == 1) {
            super.performClick();
            return false;
        }
        return super.performClick();
    }

    private void applyScrollOffsets(int horizontalOffset, int verticalOffset, int oldHorizontalOffset, int oldVerticalOffset) {
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (mode != 0) {
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
