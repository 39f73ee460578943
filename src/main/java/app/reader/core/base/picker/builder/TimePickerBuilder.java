/*
 * Gathers the picker's options in public fields through chained setters, each of which stores its
 * value and returns this. build() passes the builder itself to TimePickerView, whose constructor
 * reads the fields to lay out the dialog and set its wheels. Set every option before build(),
 * because a picker already built has already been laid out from the old values. A builder can be
 * built more than once, and each call makes a new picker.
 */
package app.reader.core.base.picker.builder;

import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import app.reader.core.base.picker.view.TimePickerView;

/** Collects the options of a date picker; build() makes the picker. */
public class TimePickerBuilder {

    /**
     * Called by the submit button with the date on the wheels and the button's view.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View view);
    }

    public final Context context;
    public final OnTimeSelectListener listener;
    /** Which wheels show: year, month, day, hours, minutes, seconds (only the date wheels exist). */
    public boolean[] type = {true, true, true, false, false, false};
    public String cancelText = "Cancel";
    public String submitText = "OK";
    public int cancelTextSize = 17;
    public int submitTextSize = 17;
    /**
     * Colours are ARGB ints, with an alpha of FF in each default.
     */
    public int cancelColor = 0xFF757575;
    public int submitColor = 0xFF212121;
    public int dividerColor = 0xFFE0E0E0;
    public int textColorCenter = 0xFF212121;
    public int bgColor = 0xFFFFFFFF;
    public float lineSpacing = 1.6f;
    public boolean outSideCancelable = true;
    public String[] labels;
    /**
     * When startDate or endDate is null, the view falls back to 1 January 1900 and 31 December
     * 2100; when date is null, it starts on today.
     */
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;

    /**
     * listener may be null; submit then only closes the dialog.
     */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The array is stored as given, not copied, so changing it before build() changes which wheels
     * show.
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        this.submitText = text;
        return this;
    }

    public TimePickerBuilder setCancelTextSize(int sp) {
        this.cancelTextSize = sp;
        return this;
    }

    public TimePickerBuilder setSubmitTextSize(int sp) {
        this.submitTextSize = sp;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    public TimePickerBuilder setDividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        this.textColorCenter = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public TimePickerBuilder setLineSpacing(float multiplier) {
        this.lineSpacing = multiplier;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /**
     * The calendars are kept by reference and become the picker's bounds; nothing checks that
     * start comes before end.
     */
    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
