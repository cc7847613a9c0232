/*
 * Holds one place's code, name and numeric level, filled through setters; LocationLevel ties the
 * CITY level to the number 2, and setLevel takes that as a plain int.
 */
package flt.wheel.model;

/**
 * 区域信息：名称、编码和级别.
 */
public class LocationInfo {

    private String code;
    private String name;
    private int level;

    /**
     * 区域级别.
     */
    public enum LocationLevel {
        CITY(2);

        private final int level;

        LocationLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
