/*
 * Maps each gender to an icon drawable and a title string resource, both passed as resource ids.
 */
package flt.student.model.enums;

import flt.student.R;

public enum GenderEnum {
    MALE(R.drawable.gender_male, R.string.male),
    FEMALE(R.drawable.gender_female, R.string.female);

    private int imgRes;
    private int titleId;

    GenderEnum(int imgRes, int titleId) {
        this.imgRes = imgRes;
        this.titleId = titleId;
    }

    public int getImgRes() {
        return imgRes;
    }

    /**
     * Setters change the shared enum constant, so the new value is seen everywhere that constant
     * is used.
     */
    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }
}
