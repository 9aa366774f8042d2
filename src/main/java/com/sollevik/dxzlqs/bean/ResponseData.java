package com.sollevik.dxzlqs.bean;

import java.util.ArrayList;

/**
 * Shared envelope for server responses: parsers compare resultcode with "200", show resultmsg
 * otherwise, and read the payload from resultvalue. Only the payload field an endpoint actually
 * sends is filled; the others stay null after Gson parsing.
 */
public class ResponseData {

    /**
     * A string, so callers use equals("200"). If the key is missing from the JSON, it stays null.
     */
    private String resultcode;
    private String resultmsg;
    private Resultvalue resultvalue;

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public Resultvalue getResultvalue() {
        return resultvalue;
    }

    /**
     * One class serves every endpoint. For example, login fills user, headpic fills headpic and
     * update fills update.
     */
    public static class Resultvalue {
        private ArrayList<Selkeyword> selkeyword;
        private Contactus contactus;
        private String number;
        private ArrayList<Category> category;
        private ArrayList<Categorya> categorya;
        private Indeximg indeximg;
        /**
         * A single string here, while onecaseswt is a list of objects.
         */
        private String selswt;
        private ArrayList<Onecaseswt> onecaseswt;
        private User user;
        private Update update;
        /**
         * A plain list of image URLs, shown as the avatar choices.
         */
        private ArrayList<String> headpic;

        public ArrayList<Selkeyword> getSelkeyword() {
            return selkeyword;
        }

        public Contactus getContactus() {
            return contactus;
        }

        public String getNumber() {
            return number;
        }

        public ArrayList<Category> getCategory() {
            return category;
        }

        public ArrayList<Categorya> getCategorya() {
            return categorya;
        }

        public Indeximg getIndeximg() {
            return indeximg;
        }

        public String getSelswt() {
            return selswt;
        }

        public ArrayList<Onecaseswt> getOnecaseswt() {
            return onecaseswt;
        }

        public User getUser() {
            return user;
        }

        public Update getUpdate() {
            return update;
        }

        public ArrayList<String> getHeadpic() {
            return headpic;
        }
    }

    /**
     * Holds one image URL and the link it points to.
     */
    public static class Indeximg {
        private String imgurl;
        private String link;

        public String getImgurl() {
            return imgurl;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * Every value is a string; UpdateManager converts versionCode with StringUtil.toInt before
     * comparing.
     */
    public static class Update {
        private String versionCode;
        private String versionName;
        private String url;

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getUrl() {
            return url;
        }
    }
}
