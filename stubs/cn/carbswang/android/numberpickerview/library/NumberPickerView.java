// Stand-in for NumberPickerView (cn.carbswang.android:NumberPickerView 1.2.0): a wheel of displayed values built on
// the platform's NumberPicker; the value is the index of the shown item.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {
    private OnValueChangeListener onValueChangeListener;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // no soft keyboard: the values are picked on the wheel only
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        super.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onValueChangeListener != null) {
                onValueChangeListener.onValueChange(this, oldVal, newVal);
            }
        });
    }

    /**
     * Replaces the values with a list of another length, fitting the range to it.
     */
    public void refreshByNewDisplayedValues(String[] values) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
    }

    /**
     * Jumps to the value at once through setValue, where the library's picker scrolls the wheel
     * there smoothly.
     */
    public void smoothScrollToValue(int value, boolean needRespond) {
        int oldValue = getValue();
        setValue(value);
        if (needRespond && oldValue != getValue() && onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, oldValue, getValue());
        }
    }

    public String getContentByCurrValue() {
        return getDisplayedValues() == null ? String.valueOf(getValue()) : getDisplayedValues()[getValue() - getMinValue()];
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
