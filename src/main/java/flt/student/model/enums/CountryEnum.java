/*
 * Lists the selectable countries, each pairing a flag drawable and a name string resource with a
 * country code kept as text.
 */
package flt.student.model.enums;

import flt.student.R;

/**
 * 国家选择 国家名称和国旗 以及编码（非电话号码编码）
 */
public enum CountryEnum {
    AMERICA(R.drawable.icon_flag_america, R.string.country_america, "840"),
    ENGLAND(R.drawable.icon_flag_british, R.string.country_england, "826"),
    CANADA(R.drawable.icon_flag_canada, R.string.country_canada, "124"),
    NEW_ZEALAND(R.drawable.icon_flag_newzland, R.string.country_new_zealand, "554"),
    Australia(R.drawable.icon_flag_australia, R.string.country_australia, "36"),
    South_Africa(R.drawable.icon_flag_south_africa, R.string.country_south_africa, "710"),
    Singapore(R.drawable.icon_flag_singapo, R.string.country_singapo, "702");

    private int flagRes;
    private int nameRes;

    /**
     * Held as a String and returned exactly as written in each constant, for example "36" for
     * Australia.
     */
    private String countrCode;

    CountryEnum(int flagRes, int nameRes,String countrCode) {
        this.flagRes = flagRes;
        this.nameRes = nameRes;
        this.countrCode = countrCode;
    }

    public String getCountrCode() {
        return countrCode;
    }

    /**
     * Each constant is a single shared instance, so a setter call here changes the value for every
     * user of that constant for the rest of the process.
     */
    public void setCountrCode(String countrCode) {
        this.countrCode = countrCode;
    }

    public int getFlagRes() {
        return flagRes;
    }

    public void setFlagRes(int flagRes) {
        this.flagRes = flagRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }
}
