package com.evdalin.rtvyascintv;

public class YacinTv {
    private int code;
    private String yacin;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getYacin() {
        return yacin;
    }

    public void setYacin(String yacin) {
        this.yacin = yacin;
    }
}
