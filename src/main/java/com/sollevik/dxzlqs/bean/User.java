package com.sollevik.dxzlqs.bean;

/**
 * Mutable user record with string fields only. Login fills it from the server response, and
 * MyApplication saves and restores each field in preferences under its own key.
 */
public class User {

    private String id;
    private String telphone;
    private String pwd;
    private String face;
    /**
     * Public, unlike the other fields, so it can be set directly as well as through setUsername.
     */
    public String username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
