/*
 * Shows contacts in a RecyclerView and highlights the current search text in each row.
 * updateContacts swaps in a new list and query and redraws every row. onBindViewHolder colors the
 * first case-insensitive match in the name, or in the email only when the name has none, and loads
 * the contact photo. Row clicks go from each ViewHolder straight to the OnItemClickListener given
 * to the constructor. That listener receives only the clicked view and must work out the position
 * itself.
 */
package net.dalnora.app.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.dalnora.app.R;

import net.dalnora.app.utils.ContactsLoader.Contact;

import java.io.IOException;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {

    /**
     * Starts empty, so binds before any search match trivially and add no visible highlight.
     */
    private String                   searchQuery = "";
    /**
     * Held by reference, so a caller that indexes the same list by adapter position sees exactly
     * the rows shown.
     */
    private List<Contact>            contacts;
    private Context                  context;
    private OnItemClickListener      clickListener;

    public interface OnItemClickListener {
        void onItemClick(View v);
    }

    public ContactsAdapter(List<Contact> contacts, Context context, OnItemClickListener clickListener) {
        this.contacts = contacts;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * The query should be the text the list was filtered with, because binding highlights it in
     * each row. notifyDataSetChanged rebinds all rows, since no item-level difference is computed.
     */
    public void updateContacts(List<Contact> contacts, String query) {
        this.contacts = contacts;
        this.searchQuery = query;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ViewHolder(contactView, clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Contact contact = contacts.get(position);
        boolean nameMatched = false;
        // One span is created per bind, and at most one of the branches below attaches it, because
        // the email is tried only when the name did not match.
        ForegroundColorSpan span= new ForegroundColorSpan(ContextCompat.getColor(context,R.color.contacts_name));

        // Example: for the name "Anna Berg" and the query "BE", the lower-cased name "anna berg"
        // contains "be" at index 5, so the span runs from 5 up to 7 and colors "Be". With an empty
        // query, the name always counts as matched and gets a zero-length span, and the email is
        // left plain.
        if (contact.getName().toLowerCase().contains(searchQuery.toLowerCase())) {
            SpannableString span2=new SpannableString(contact.getName());
            int startIndex = contact.getName().toLowerCase().indexOf(searchQuery.toLowerCase());
            if(startIndex < 0) {
                startIndex = 0;
            }

            int length = 0;
            if(searchQuery != null) {
                length = searchQuery.length();
            }

            span2.setSpan(span,startIndex, startIndex + length, 0);
            holder.cvContactName.setText(span2);
            nameMatched = true;
        } else {
            holder.cvContactName.setText(contact.getName());
        }

        // Reached with a match only when the name had none, so a row never shows two highlights.
        if(!nameMatched && contact.getEmail().toLowerCase().contains(searchQuery.toLowerCase())) {
            SpannableString span2=new SpannableString(contact.getEmail());
            int startIndex = contact.getEmail().toLowerCase().indexOf(searchQuery.toLowerCase());
            int length = 0;
            if(searchQuery != null) {
                length = searchQuery.length();
            }
            span2.setSpan(span,startIndex, startIndex + length, 0);
            holder.cvContactEmail.setText(span2);
        } else {
            holder.cvContactEmail.setText(contact.getEmail());
        }

        if (contact.getPhotoUri() != null) {
            // loadBitmap yields null when the image cannot be read, and that null is passed to the
            // ImageView as it is.
            holder.ivContact.setImageBitmap(loadBitmap(contact.getPhotoUri()));
        } else {
            // Rows without a photo URI fall back to the generic account icon.
            holder.ivContact.setImageResource(R.drawable.ic_account_circle);
        }
    }

    /**
     * Decodes the full image through the content resolver on the calling thread. An IOException,
     * such as one for a missing file, gives null, while other exceptions propagate.
     */
    private Bitmap loadBitmap(String uri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(uri));
        } catch (IOException e) {/* Ignore*/}
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Static, so it holds no adapter reference; the click listener is passed in explicitly
     * instead.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cvContactName) AppCompatTextView cvContactName;
        @BindView(R.id.cvContactEmail) AppCompatTextView cvContactEmail;
        @BindView(R.id.ivContact) ImageView ivContact;

        private OnItemClickListener clickListener;

        @OnClick(R.id.rlItemShared)
        public void onItemClicked(View v) {
            // Passes the clicked view rather than a position, leaving the listener to resolve it,
            // for example with getChildAdapterPosition.
            clickListener.onItemClick(v);
        }

        public ViewHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView);
            // Binds the annotated fields and the rlItemShared click to this holder through
            // ContactsAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
            this.clickListener = clickListener;
        }
    }

}
