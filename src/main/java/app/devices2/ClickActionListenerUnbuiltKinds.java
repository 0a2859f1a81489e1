// Kinds of ClickActionListener that no file constructs, moved out unchanged so the rest can build; left out of the build.
// (Built kinds: 0 ChooseTagAdapter, 3 MainSettingsFragment, 5/6/7 SavedLocationAdapter, 8 AppearanceSettingsAdapter.)
package app.devices2;

import android.view.View;

import app.bar.AuthCallback;

import app.bar.DismissibleBar;

import app.jobs.RingtoneSelected;

import app.jobs.RingtoneViewHolder;

import app.ringtones.Ringtone;

final class ClickActionListenerUnbuiltKinds {

    static void onClick(ClickActionListener self, View view) {
        Object payload = self.payload;
        Object owner = self.owner;
        switch (self.kind) {
            case 2: {
                // The wrapped listener runs first, with the clicked view. The bar is then
                // dismissed with 1.
                DismissibleBar bar = (AuthCallback) owner;
                View.OnClickListener listener = (View.OnClickListener) payload;
                listener.onClick(view);
                bar.dismiss(1);
                return;
            }
            case 4: {
                RingtoneViewHolder holder = (RingtoneViewHolder) owner;
                Ringtone ringtone = (Ringtone) payload;
                holder.onItemClick.invoke(new RingtoneSelected(ringtone));
                return;
            }
        }
    }
}
