/*
 * Fills grid cells from two parallel arrays, caption text and image resource ids, where index i of
 * each array describes the same cell. The count comes from the caption array, so the image array
 * needs at least that many entries. Callers edit selectedPositions directly, and it decides which
 * cells bind as highlighted.
 */
package com.cyvaria.captionsforphoto;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class CaptionGridAdapter extends BaseAdapter {

    public CaptionGridAdapter(String[]caption,int [] images, Activity activity){
        this.caption = caption;
        this.activity = activity;
        this.images = images;

    }
    private String [] caption;
    private int [] images;
    private Activity activity;


    /**
     * Boxed Integer positions. contains(position) autoboxes and matches by value.
     */
    public List<Integer> selectedPositions = new ArrayList<>();

    @Override
    public int getCount() {

        return caption.length;
    }

    @Override
    public Object getItem(int position) {

        return caption[position];
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        CaptionGridItem captionGridItem;
        // A recycled view is rebound with text, image and highlight state on every call, so no
        // earlier cell's state carries over. The cast holds because this adapter only returns
        // CaptionGridItem views.
        if(convertView==null) {
            captionGridItem = new CaptionGridItem(activity);
        }else{
            captionGridItem = (CaptionGridItem) convertView;
        }

        captionGridItem.bind(caption[position],images[position],selectedPositions.contains(position));

        return captionGridItem;
    }
}
