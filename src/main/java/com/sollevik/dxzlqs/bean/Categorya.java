/*
 * Read-only content item that arrives in ResponseData's categorya list. Every field is a String,
 * including amount and num, so callers convert them themselves. HorizontalListViewAdapterB reads
 * id, title, describe and img to fill its cells and the detail screen extras. Gson fills the
 * fields, and any absent from the JSON stay null.
 */
package com.sollevik.dxzlqs.bean;

public class Categorya {

    private String id;
    private String sid;
    private String name;
    private String title;
    private String describe;
    private String time;
    private String amount;
    private String num;
    private String img;
    private String videourl;
    private String videoimgurl;
    private String sort;

    public String getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }

    public String getNum() {
        return num;
    }

    public String getImg() {
        return img;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getVideoimgurl() {
        return videoimgurl;
    }

    public String getSort() {
        return sort;
    }
}
