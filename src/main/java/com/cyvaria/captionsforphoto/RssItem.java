package com.cyvaria.captionsforphoto;

/**
 * Model Class of Rss Feed Captions
 */

public class RssItem {

    /**
     * Public and mutable. getText returns it unchanged, null included.
     */
    public String text;

    /**
     * Constructor for RSS Item
     * @param text to set captions
     */
    public RssItem(String text){
        this.text = text;
    }

    /**
     *
     * @return caption as String
     */
    public String getText() {
        return text;
    }

}
