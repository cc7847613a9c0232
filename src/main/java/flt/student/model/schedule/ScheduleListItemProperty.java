/*
 * A mutable holder for how one schedule list row is styled: a time background resource id, colours
 * for the status, user name and address text, and a left drawable. Each int starts at zero and the
 * drawable starts as null until a setter runs. The class only stores these values and applies none
 * of them.
 */
package flt.student.model.schedule;

import android.graphics.drawable.Drawable;

public class ScheduleListItemProperty {
    private int timeBgResId;
    private int statusTvColor;
    private int userNameColor;
    private int addressColor;
    private Drawable drawableLeft;

    public int getTimeBgResId() {
        return timeBgResId;
    }

    public void setTimeBgResId(int timeBgResId) {
        this.timeBgResId = timeBgResId;
    }

    public int getStatusTvColor() {
        return statusTvColor;
    }

    public void setStatusTvColor(int statusTvColor) {
        this.statusTvColor = statusTvColor;
    }

    public int getUserNameColor() {
        return userNameColor;
    }

    public void setUserNameColor(int userNameColor) {
        this.userNameColor = userNameColor;
    }

    public int getAddressColor() {
        return addressColor;
    }

    public void setAddressColor(int addressColor) {
        this.addressColor = addressColor;
    }

    public Drawable getDrawableLeft() {
        return drawableLeft;
    }

    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
    }
}
