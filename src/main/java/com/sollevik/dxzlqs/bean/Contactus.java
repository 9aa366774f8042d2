package com.sollevik.dxzlqs.bean;

/**
 * Read-only contactus payload: a phone string and an about text.
 */
public class Contactus {

    private String phone;
    private String about;

    public String getPhone() {
        return phone;
    }

    public String getAbout() {
        return about;
    }
}
