/*
 * Gson model whose moduleDataJsonStr is a second JSON document, parsed per module, such as into
 * MTopBannerData by DetailsStillsAdapter.
 */
package com.ralbenex.shoppingguide.page.index.home.obj;

/** One home-page module, as Gson reads it: its title and its data as a JSON string. */
public class HomePickData {

    private String moduleTitle;
    private String moduleDataJsonStr;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleDataJsonStr() {
        return moduleDataJsonStr;
    }
}
