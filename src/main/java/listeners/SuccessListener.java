package listeners;

/** Told when a device command has succeeded. */
public interface SuccessListener {
    void onSuccess();
}
