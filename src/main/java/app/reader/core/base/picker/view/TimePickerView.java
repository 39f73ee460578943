/*
 * Builds a date dialog from a TimePickerBuilder entirely in code: a bar with cancel and submit, a
 * divider, and three NumberPicker wheels for year, month and day. After any wheel changes,
 * refreshRanges narrows the month and day wheels to what the range allows for the chosen year and
 * month, so the wheels always hold a real date inside [start, end]. The month wheel holds 1 to 12
 * while Calendar counts months from 0, hence the +1 and -1 wherever the two meet. Nothing appears
 * until show() is called.
 */
package app.reader.core.base.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.Calendar;

import app.reader.core.base.picker.builder.TimePickerBuilder;

/**
 * A date picker in a dialog: a bar with cancel and submit, then year, month and day wheels kept
 * inside the allowed range. Submit hands the chosen date to the listener and closes the dialog.
 */
public class TimePickerView {
    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final LinearLayout contentContainer;
    /**
     * Index 0 is the year, 1 the month (1 to 12), and 2 the day of the month.
     */
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        start = options.startDate != null ? options.startDate : calendar(1900, 0, 1);
        end = options.endDate != null ? options.endDate : calendar(2100, 11, 31);

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(options.bgColor);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = ConvertUtils.dp2px(16);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        TextView cancel = button(context, options.cancelText, options.cancelTextSize, options.cancelColor);
        TextView submit = button(context, options.submitText, options.submitTextSize, options.submitColor);
        bar.addView(cancel);
        // The spacer of weight 1 takes all the spare width, which pushes submit to the right edge.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        contentContainer.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(options.dividerColor);
        contentContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // NumberPicker.setTextColor exists only from API 29, so older devices keep the theme's
            // colour.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(options.textColorCenter);
            }
            // Each wheel, the day wheel included, triggers refreshRanges, so the month and day
            // bounds follow every scroll.
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> refreshRanges());
            // A hidden wheel still keeps a value, and submit reads all three, so a hidden day
            // wheel still feeds its day into the date.
            wheel.setVisibility(options.type == null || options.type.length <= i || options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        contentContainer.addView(row);

        FrameLayout root = new FrameLayout(context);
        root.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);

        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        // The order counts: year, then ranges, then month, then ranges again, then day.
        // NumberPicker clamps setValue to its bounds. With a start of 10 May 2020 and a date of 1
        // March 2020, the year becomes 2020, the month clamps to 5, and the day clamps to 10.
        wheels[0].setMinValue(start.get(Calendar.YEAR));
        wheels[0].setMaxValue(end.get(Calendar.YEAR));
        wheels[0].setValue(date.get(Calendar.YEAR));
        refreshRanges();
        wheels[1].setValue(date.get(Calendar.MONTH) + 1);
        refreshRanges();
        wheels[2].setValue(date.get(Calendar.DAY_OF_MONTH));

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            if (options.listener != null) {
                // month - 1 turns the wheel's 1 to 12 back into Calendar's 0-based month; the time
                // of day is midnight because calendar() clears its fields.
                options.listener.onTimeSelect(calendar(wheels[0].getValue(), wheels[1].getValue() - 1,
                        wheels[2].getValue()).getTime(), v);
            }
            dialog.dismiss();
        });
    }

    private static TextView button(Context context, String text, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(TextUtils.isEmpty(text) ? "" : text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        int pad = ConvertUtils.dp2px(8);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so the result has no time of day or milliseconds left over
        // from getInstance().
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /** Keeps the month and day wheels inside the range for the chosen year and month. */
    private void refreshRanges() {
        int year = wheels[0].getValue();
        boolean firstYear = year == start.get(Calendar.YEAR);
        boolean lastYear = year == end.get(Calendar.YEAR);
        // Example with a start of 10 May 2020: in 2020 the month wheel runs from 5 to 12, and in
        // any other year before the end year it runs from 1 to 12.
        wheels[1].setMinValue(firstYear ? start.get(Calendar.MONTH) + 1 : 1);
        wheels[1].setMaxValue(lastYear ? end.get(Calendar.MONTH) + 1 : 12);
        int month = wheels[1].getValue();
        // Days in the chosen month, e.g. February 2024 gives 29; narrowing the day wheel clamps
        // its value, so 31 January becomes 29 when the month changes to February.
        int days = calendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean firstMonth = firstYear && month == start.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && month == end.get(Calendar.MONTH) + 1;
        wheels[2].setMinValue(firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1);
        wheels[2].setMaxValue(lastMonth ? Math.min(days, end.get(Calendar.DAY_OF_MONTH)) : days);
    }

    public void show() {
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Returns the inner panel (bar, divider and wheels), not the FrameLayout set as the dialog's
     * content.
     */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
