package com.sollevik.dxzlqs.bean;

/**
 * Read-only keyword entry holding only a title.
 */
public class Selkeyword {

    private String title;

    public String getTitle() {
        return title;
    }
}
