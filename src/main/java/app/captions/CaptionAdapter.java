package app.captions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Caption;
import app.toast.CustomToast;

import com.cyvaria.captionsforphoto.ListAnimations;
import com.cyvaria.captionsforphoto.R;

import java.util.List;

/**
 * Binds each Caption to one list item and wires its copy and share buttons. The list is held by
 * reference, so changes to it need the matching RecyclerView notify calls.
 */
public class CaptionAdapter extends RecyclerView.Adapter<CaptionAdapter.CaptionViewHolder> {

    /**
     * Position bound most recently; it starts at 0, so the first item bound at position 0 slides
     * in as if scrolling up.
     */
    private int lastPosition = 0;
    public List<Caption> captions;
    private ClipboardManager clipboardManager;
    private ClipData clipData;

    //set data - captions list to show
    public CaptionAdapter(List<Caption> captions){
        this.captions=captions;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no items.
        return captions.size(); // return total item (caption text) size
    }

    @Override // called for each item to set captions in item as the user scrolls (position for the item) start from 0
    public void onBindViewHolder(final CaptionViewHolder holder, int position) {

        holder.titleView.setText(captions.get(position).text); // set the caption text for this position

        // upToDown is true when the current position is greater than the previous one,
        // that is when the user is scrolling down; otherwise it stays false
        boolean upToDown = false;
        // Example: going from position 5 to 6 gives true, and going back to 4 gives false. An
        // equal position, such as a rebind of the same item, also gives false.
        if (position > lastPosition) {
            upToDown = true;
        }
        ListAnimations.slideItemIn(holder, upToDown);  //To animate the list
        lastPosition = position; // set current position as last position


        // The listeners are set again on every bind, so a recycled holder never keeps the listener
        // of its old position.
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clipboardManager = (ClipboardManager) view.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);


                // The text is read from the view when clicked, not from the list, so it is
                // whatever this holder shows at that moment.
                clipData = ClipData.newPlainText("label", holder.titleView.getText().toString());
                clipboardManager.setPrimaryClip(clipData);

                CustomToast.makeSuccess(view.getContext(), "Caption copied to clipboard!",
                        Toast.LENGTH_SHORT, true).show(); // copy button click, copy caption text to clipboard. and show success message icon
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, holder.titleView.getText().toString());
                // The chooser is shown each time, even if the user has a default app for sharing
                // text.
                view.getContext().startActivity(Intent.createChooser(sharingIntent, "Share Text"));
            }
        });

    }


    @Override  // inflate the item layout and wrap it in a view holder
    public CaptionViewHolder onCreateViewHolder(ViewGroup parents, int viewType) {

        // attachToRoot is false because RecyclerView attaches the view itself; the parent is
        // passed only for layout params.
        View view = LayoutInflater.from(parents.getContext()).inflate(R.layout.recycler_item, parents, false);
        return new CaptionViewHolder(view);
    }




    // holds the caption text and the copy and share buttons of one list item
    public class CaptionViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        Button copyButton;
        Button shareButton;

        // load the Futura font from the assets and apply it to the text and the buttons
        public  CaptionViewHolder(View itemView) {

            super(itemView);

            titleView = itemView.findViewById(R.id.card_title);
            // The asset path must match the file name exactly, spaces included, or creating the
            // typeface fails. The font is loaded once for each holder created.
            Typeface myFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Futura Bold font.ttf");
            titleView.setTypeface(myFont);
            // These ids must exist in recycler_item, or findViewById returns null and setTypeface
            // throws.
            copyButton = itemView.findViewById(R.id.CopyButton);
            copyButton.setTypeface(myFont);
            shareButton = itemView.findViewById(R.id.ShareButton);
            shareButton.setTypeface(myFont);
        }
    }
}
