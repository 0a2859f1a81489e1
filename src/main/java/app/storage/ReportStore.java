package app.storage;

import app.reporting.AttributeReport;
import app.reporting.EventReport;
import app.reporting.GadgetSeenReport;
import app.reporting.SeenReport;
import app.ui.carousel.DeferredAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Pending reports and per-product flags, kept in reports.json and flags.json under directory.
 * DispatchTask (init) loads both files and sets executor; DeferredAction kind 14 writes what is
 * dirty. Callers hold the store's lock while they change it.
 */
public final class ReportStore {

    public final File directory;
    public ScheduledThreadPoolExecutor executor;

    public final ArrayList<AttributeReport> attributes = new ArrayList<>();
    public final ArrayList<EventReport> events = new ArrayList<>();
    public final ArrayList<SeenReport> seen = new ArrayList<>();
    public final ArrayList<GadgetSeenReport> gadgetSeen = new ArrayList<>();
    public JSONObject flags = new JSONObject();

    public boolean reportsDirty;
    public boolean flagsDirty;
    /** The pending write; DeferredAction kind 14 clears it when it runs. */
    public ScheduledFuture<?> flagsSnapshot;

    public ReportStore(File directory) {
        this.directory = directory;
    }

    /** The key a flag is stored under in a product's entry of flags.json. */
    public static String flagName(int flag) {
        return String.valueOf(flag);
    }

    /** Queues one write of the dirty parts; a write already queued covers this call too. */
    public synchronized void save() {
        if (flagsSnapshot == null && executor != null) {
            flagsSnapshot = executor.schedule(new DeferredAction(this, 14), 0L, TimeUnit.MILLISECONDS);
        }
    }

    /** The file's text, or null when the file does not exist. */
    public String readFile(String name) throws IOException {
        File file = new File(directory, name);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        }
    }

    public void writeFile(String name, String text) throws IOException {
        directory.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(directory, name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
