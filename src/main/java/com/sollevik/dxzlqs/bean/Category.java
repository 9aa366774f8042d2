/*
 * Read-only category entry, filled by Gson parsing of ResponseData, with no setters.
 */
package com.sollevik.dxzlqs.bean;

public class Category {

    private String name;
    private String sort;
    private String img;

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getImg() {
        return img;
    }
}
