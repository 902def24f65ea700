/*
 * Plain data read by Gson. A missing key leaves a string null and imgResourceId 0, as the test's
 * items without text or name show.
 */
package com.dtk.lib_base.entity;

/** One shortcut item of the personal page, as Gson reads it from the page's config. */
public class PersonalTkConfigBean {

    private String img;
    /**
     * A drawable resource id, which the test's JSON supplies in place of an image URL.
     */
    private int imgResourceId;
    private String text;
    private String name;

    public String getImg() {
        return img;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }
}
