package state;

/** Where a stored object lives: its Realm and its row (read by the program's migration steps). */
public final class ObjectState {
    public final io.realm.e_2 realm;
    public final io.realm.internal.b0_2 row;

    public ObjectState(io.realm.e_2 realm, io.realm.internal.b0_2 row) {
        this.realm = realm;
        this.row = row;
    }
}
