package net.dalnora.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts that have an e-mail address, for picking whom to share with. Each
 * e-mail address is one entry. Needs the contacts permission; without it, or when the provider
 * gives nothing, the lists are empty.
 */
public final class ContactsLoader {

    /** One contact e-mail address with the contact's name and photo. */
    public static final class Contact {
        private final String name;
        private final String email;
        private final String photoUri;

        public Contact(String name, String email, String photoUri) {
            this.name = name;
            this.email = email;
            this.photoUri = photoUri;
        }

        /** The contact's display name; the e-mail address when the contact has no name. */
        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        /** Content URI of the contact's photo thumbnail, or null when there is none. */
        public String getPhotoUri() {
            return photoUri;
        }

        @Override
        public String toString() {
            return "Contact(name=" + name + ", email=" + email + ")";
        }
    }

    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
            ContactsContract.CommonDataKinds.Email.PHOTO_THUMBNAIL_URI,
    };

    private static final String SORT_ORDER =
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY + " COLLATE LOCALIZED ASC";

    private final Context context;

    public ContactsLoader(Context context) {
        this.context = context;
    }

    /** All contacts with an e-mail address, sorted by name. */
    public List<Contact> loadContacts() {
        return query(null, null);
    }

    /**
     * Contacts whose name or e-mail address contains {@code text} (ignoring case), sorted by name;
     * all contacts for an empty text.
     */
    public List<Contact> search(String text) {
        if (text == null || text.isEmpty()) {
            return loadContacts();
        }
        String pattern = "%" + text + "%";
        String selection = ContactsContract.CommonDataKinds.Email.DISPLAY_NAME_PRIMARY + " LIKE ? OR "
                + ContactsContract.CommonDataKinds.Email.ADDRESS + " LIKE ?";
        return query(selection, new String[]{pattern, pattern});
    }

    private List<Contact> query(String selection, String[] selectionArgs) {
        List<Contact> contacts = new ArrayList<>();
        if (context == null) {
            return contacts;
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, PROJECTION,
                    selection, selectionArgs, SORT_ORDER);
        } catch (SecurityException e) {
            // No contacts permission.
            return contacts;
        }
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String email = cursor.getString(1);
                if (email == null || email.isEmpty()) {
                    continue;
                }
                contacts.add(new Contact(name != null ? name : email, email, cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
