/*
 * Holds the text of one caption, which CaptionAdapter reads for display.
 */
package app.model;

public class Caption {

    public String text;

    public Caption(String text){
        this.text=text;

    }
}
