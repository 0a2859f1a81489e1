/*
 * Edit text that shows a clear icon in the end compound-drawable slot while it holds text and is
 * enabled, and empties itself when that icon is tapped. A text watcher shows or hides the icon on
 * each change, setEnabled does the same when the enabled state changes, and clearVisible records
 * whether the icon is set. onTouchEvent tracks a press that starts on the icon and clears the text
 * only if the release lands there too, then always passes the event to the base class.
 */
package net.dalnora.app.ui.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import net.dalnora.app.R;

public class CustomEditText extends AppCompatEditText {

    private Drawable clearIcon;
    private boolean clearVisible;
    /**
     * Set when ACTION_DOWN lands on the icon area; a release clears the text only while this is
     * still true.
     */
    private Boolean iconPressed;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void showClearIcon() {
        // Empty text never gets the icon, so callers need not check the length first.
        if (length() != 0) {
            Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(this);
            // Index 2 of the relative drawables is the end slot; start, top and bottom are kept as
            // they were.
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this,
                    drawables[0],
                    drawables[1],
                    clearIcon,
                    drawables[3]);
            clearVisible = true;
        }
    }

    private void hideClearIcon() {
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(this);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this,
                drawables[0],
                drawables[1],
                null,
                drawables[3]);
        clearVisible = false;
    }

    private void initView() {
        iconPressed = false;
        setCursorVisible(true);
        clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_x_gray_btn);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // Keeps the field tall enough to fit the icon between the vertical paddings.
        setMinHeight(clearIcon.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom());

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (length() > 0) {
                    showClearIcon();
                } else {
                    hideClearIcon();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            if (length() > 0) {
                showClearIcon();
            }
        } else {
            hideClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches are inspected only while the icon is showing; otherwise they go straight to the
        // base class.
        if (length() != 0 && clearVisible && isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    int extra = 20;
                    // Hit area: the icon width in from the right padding, widened by 20 px
                    // horizontally and by 20 px beyond the top and bottom paddings.
                    if (x >= (this.getWidth() - this.getPaddingRight() - clearIcon.getIntrinsicWidth() - extra)
                            && x <= (this.getWidth() - this.getPaddingRight() + extra)
                            && y >= (this.getPaddingTop() - extra) && y <= (this.getHeight() - this.getPaddingBottom() + extra)) {
                        iconPressed = true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    setCursorVisible(true);
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    int extra = 20;
                    if (x >= (this.getWidth() - this.getPaddingRight() - clearIcon.getIntrinsicWidth() - extra)
                            && x <= (this.getWidth() - this.getPaddingRight() + extra)
                            && iconPressed && y >= (this.getPaddingTop() - extra) && y <= (this.getHeight() - this.getPaddingBottom() + extra)) {
                        // Clearing the text also triggers the watcher, which keeps the icon hidden
                        // because the length is now 0.
                        hideClearIcon();
                        setText("");
                        iconPressed = false;
                    }
                    // The press started on the icon but ended elsewhere: the icon is set again and
                    // the press forgotten.
                    if (iconPressed) {
                        showClearIcon();
                        iconPressed = false;
                    }
                }
                break;
                case MotionEvent.ACTION_CANCEL: {
                    iconPressed = false;
                    break;
                }
            }
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

}
