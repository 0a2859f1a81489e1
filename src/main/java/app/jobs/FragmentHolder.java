/*
 * Holds a RingtoneTransferFragment reference in a single final field.
 */
package app.jobs;

public final class FragmentHolder {
    public final RingtoneTransferFragment fragment;

    public FragmentHolder(RingtoneTransferFragment ringtoneTransferFragment) {
        this.fragment = ringtoneTransferFragment;
    }
}
