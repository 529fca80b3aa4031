/*
 * Grid cell view that inflates its own layout into itself, then shows a caption, an image loaded
 * through Picasso and a background that marks selection.
 */
package com.cyvaria.captionsforphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class CaptionGridItem extends FrameLayout {

    private TextView textView;
    private ImageView imageView;
    private LinearLayout container;

    public CaptionGridItem(Context context) {

        super(context);

        // Passing this as the root attaches the inflated layout to this FrameLayout, so the
        // lookups below can find its children.
        LayoutInflater.from(context).inflate(R.layout.item_grid, this);

        imageView = getRootView().findViewById(R.id.imageUp);
        container = getRootView().findViewById(R.id.lin_lay);
        textView = getRootView().findViewById(R.id.text);
    }

    public void bind(String s, int imageRes, boolean selected) {

        textView.setText(s);
        Picasso.get().load(imageRes).into(imageView);

        setHighlighted(selected);
    }



    public void setHighlighted(boolean highlighted) {

        // bg marks a selected cell and bg_2 an unselected one.
        container.setBackgroundResource(highlighted ? R.drawable.bg : R.drawable.bg_2);
    }
}
