package com.cyvaria.captionsforphoto;

/**
 * Model Class for Image Caption prototype
 */
public class Caption {

    /**
     * Public and mutable. getText returns this same field, including null.
     */
    public String text;

    /**
     * Constructor for Image Caption Class
     *
     * @param text to set caption
     */
    public Caption(String text){

        this.text = text;
    }

    /**
     *
     * @return the caption as string
     */
    public String getText() {
        return text;
    }
}
