/*
 * Binds RssItem texts into item_rss_feed rows, each with a copy-to-clipboard and a share button.
 * onCreateViewHolder records the parent's context, which onBindViewHolder then uses for the font
 * asset and the copy toast. Each bind slides the row in, sets the typeface on the text and both
 * buttons, and installs fresh click listeners that read the item captured for that position.
 */
package com.cyvaria.captionsforphoto;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.toast.CustomToast;

import java.util.List;

/**
 * Adapter Class for RSS feed captions list
 */

public class RssFeedAdapter extends RecyclerView.Adapter<RssFeedAdapter.RssViewHolder> {

    private List<RssItem> items;
    private ClipboardManager clipboardManager;
    private TextView copyButton, shareButton;
    private Context context;
    /**
     * Position of the previous bind, compared with the next one to pick the slide direction.
     */
    private int lastPosition = 0;
    private ClipData clipData;

    public RssFeedAdapter(List<RssItem> items) {
        this.items = items;
    }


    @Override
    public RssViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rss_feed, parent, false);
        RssViewHolder viewHolder = new RssViewHolder(rowView);
        // Saved for later binds, so a holder must be created before any bind reads context.
        context = parent.getContext();

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RssViewHolder holder, int position) {
        final RssItem item = items.get(position);

        TextView cap = holder.rowView.findViewById(R.id.titleText);
        // True only when binding a higher position than the last bind: after 4, binding 5 gives
        // true and binding 2 gives false.
        ListAnimations.slideItemIn(holder, position > lastPosition);
        lastPosition = position;
        // The typeface is created from assets again on every bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Futura Bold font.ttf");
        cap.setTypeface(typeface);
        cap.setText(item.text);

        // These fields are overwritten on each bind; the listeners rely on their own captured
        // item, not on the fields.
        copyButton = holder.rowView.findViewById(R.id.CopyButton);
        copyButton.setTypeface(typeface);
        copyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clipboardManager = (ClipboardManager) view.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);

                // Copies the text of the item captured at bind time, not that of whichever row was
                // bound last.
                clipData = ClipData.newPlainText("label", item.text);
                clipboardManager.setPrimaryClip(clipData);

                CustomToast.makeSuccess(context, "Caption Copied to clipboard !",
                        Toast.LENGTH_SHORT, true).show();
            }
        });

        shareButton = holder.rowView.findViewById(R.id.ShareButton);
        shareButton.setTypeface(typeface);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                intent.putExtra(Intent.EXTRA_TEXT, item.text);

                // createChooser shows the system picker listing apps that accept plain text.
                view.getContext().startActivity(Intent.createChooser(intent, "Share Caption Via.."));
            }
        });

    }

    public static class RssViewHolder extends RecyclerView.ViewHolder {

        private View rowView;

        public RssViewHolder(View v) {
            super(v);
            rowView = v;
        }
    }

}
