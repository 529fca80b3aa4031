package com.cyvaria.captionsforphoto;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.toast.CustomToast;

import java.util.ArrayList;

/**
 * Adapter Class for Image caption list of cards
 */
public class CaptionCardAdapter extends RecyclerView.Adapter<CaptionCardAdapter.CaptionCardViewHolder> {

    /**
     * Held by reference, not copied, so changes the owner makes to this list appear at the next
     * notify call. Must not be null, since getItemCount reads its size.
     */
    private ArrayList<Caption> captions;
    /**
     * Set from the parent in onCreateViewHolder. The copy toast reads it, and a row cannot be
     * clicked before its holder exists.
     */
    private Context context;
    private ClipboardManager clipboardManager;
    private ClipData clipData;

    /**
     * Constructor
     *
     * @param captions to set captions
     */
    public CaptionCardAdapter(ArrayList<Caption> captions) {
        this.captions = captions;
    }

    /**
     * Called by RecyclerView to display the data at the specified position
     *
     * @param holder   to set the view attributes based on the data
     * @param position by the data
     */
    @Override
    public void onBindViewHolder(@NonNull final CaptionCardViewHolder holder, final int position) {

        // Final so both listeners capture this caption. They are replaced on every bind, so a
        // recycled holder always acts on the row it was last bound to.
        final Caption caption = captions.get(position);

        holder.titleView.setText(caption.getText());

        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up again on each click from the clicked view's own context.
                clipboardManager = (ClipboardManager) view.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);

                clipData = ClipData.newPlainText("label", caption.getText());
                clipboardManager.setPrimaryClip(clipData);

                CustomToast.makeSuccess(context, "Caption Copied to clipboard !", Toast.LENGTH_SHORT,
                        true).show();
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                intent.putExtra(Intent.EXTRA_TEXT, caption.getText());

                view.getContext().startActivity(Intent.createChooser(intent, "Share Caption Via.."));
            }
        });
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type to
     * represent an item.
     *
     * @param parent to support item views
     * @param viewType to indicate the type of view
     * @return viewholder
     */
    @NonNull
    @Override
    public CaptionCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row to the parent itself.
        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quore_item, parent, false);
        CaptionCardViewHolder viewHolder = new CaptionCardViewHolder(rowView);
        context = parent.getContext();

        return viewHolder;
    }

    /**
     *
     * @return number of items
     */
    @Override
    public int getItemCount() {
        return captions.size();
    }

    /**
     * Replaces the whole list and redraws every row. There is no per-item change notice.
     */
    public void setCaptions(ArrayList<Caption> captions) {
        this.captions = captions;

        notifyDataSetChanged();

    }

    /**
     * Viewholder for Image Caption list cards
     */

    public static class CaptionCardViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView shareButton;
        public TextView copyButton;

        public CaptionCardViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.titleText);
            this.shareButton = view.findViewById(R.id.ShareButton);
            this.copyButton = view.findViewById(R.id.CopyButton);
        }
    }


}
