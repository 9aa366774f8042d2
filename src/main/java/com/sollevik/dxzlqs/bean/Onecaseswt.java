package com.sollevik.dxzlqs.bean;

/**
 * Read-only entry of the onecaseswt list, holding only a link.
 */
public class Onecaseswt {

    private String link;

    public String getLink() {
        return link;
    }
}
