/*
 * A plain mutable holder of three strings with getters and setters. It has no JSON code, and all
 * three fields stay null until set.
 */
package com.telnotix.base.model;

public class StringTriple {
    private String first;
    private String second;
    private String third;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
