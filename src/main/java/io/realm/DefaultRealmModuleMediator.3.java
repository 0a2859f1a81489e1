package io.realm;

import app.model.Article;
import app.model.Attachment;
import app.model.Bounds;
import app.model.ContentEntry;
import app.model.Cursor2;
import app.model.Customer;
import app.model.DeviceShareRecord;
import app.model.Ellipse;
import app.model.FlagRecord;
import app.model.Frame;
import app.model.Message2;
import app.model.Options;
import app.model.PlaceRecord;
import app.model.Placement;
import app.model.Profile;
import app.model.Range2;
import app.model.RealmUpgradeMessage;
import app.model.Rectangle;
import app.model.Schedule;
import app.model.Session;
import app.model.Settings2;
import app.model.SyncRecord;
import app.model.Tag;
import app.model.Toggle;
import app.model.UploadJob;
import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.HashMap;

/**
 * The c method dispatches on the model class. Each model this module handles needs its own branch
 * there, and a missing one only shows up at runtime as the exception thrown at the end of c.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    // Builds an unmanaged copy of a managed object; copies already recorded in the cache
    // at depth 0 are returned as they are.
    @Override
    public final f1_2 c(f1_2 realmObject, HashMap cache) {
        // A managed object's runtime class is the generated proxy subclass of its model, so the
        // model class is its superclass. An object whose superclass matches none of the branches
        // ends in the exception after the Message2 branch.
        Class superclass = realmObject.getClass().getSuperclass();
        if (superclass.equals(DeviceShareRecord.class)) {
            DeviceShareRecord source = (DeviceShareRecord) realmObject;
            OsObjectSchemaInfo schemaInfo = o3_2.i;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            DeviceShareRecord copy;
            if (cached == null) {
                copy = new DeviceShareRecord();
                // The cache maps each source object to a (depth, copy) pair shared across the
                // whole call. Recording depth 0 here means a later c call with the same source and
                // the same cache gets this exact copy back and reads no fields again. For example,
                // copying one DeviceShareRecord twice with one cache yields one copy.
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                // Depth 0 marks a finished top-level copy, which is returned untouched. A larger
                // depth means the entry was recorded at a deeper level. That copy object is reused
                // and refilled below, so anything already holding it sees the top-level values,
                // and its depth drops to 0 so later lookups take this early return.
                if (cached.a <= 0) {
                    copy = (DeviceShareRecord) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (DeviceShareRecord) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setBrand(source.getBrand());
            copy.setAmount(source.getAmount());
            copy.setCode(source.getCode());
            copy.setCategory(source.getCategory());
            copy.setActive(source.getActive());
            copy.setColor(source.getColor());
            // The copy is an instance of exactly the matched model class, so the cast through the
            // superclass always succeeds.
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(RealmUpgradeMessage.class)) {
            RealmUpgradeMessage source = (RealmUpgradeMessage) realmObject;
            OsObjectSchemaInfo schemaInfo = m3.h;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            RealmUpgradeMessage copy;
            if (cached == null) {
                copy = new RealmUpgradeMessage();
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (RealmUpgradeMessage) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (RealmUpgradeMessage) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setAmount(source.getAmount());
            copy.setActive(source.getActive());
            copy.setBrand(source.getBrand());
            copy.setCategory(source.getCategory());
            copy.setCode(source.getCode());
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(FlagRecord.class)) {
            FlagRecord source = (FlagRecord) realmObject;
            OsObjectSchemaInfo schemaInfo = k3_2.f;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            FlagRecord copy;
            if (cached == null) {
                copy = new FlagRecord();
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (FlagRecord) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (FlagRecord) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setActive(source.getActive());
            copy.setAmount(source.getAmount());
            copy.setBrand(source.getBrand());
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(ContentEntry.class)) {
            ContentEntry source = (ContentEntry) realmObject;
            OsObjectSchemaInfo schemaInfo = i3_2.k;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            ContentEntry copy;
            if (cached == null) {
                copy = new ContentEntry();
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (ContentEntry) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (ContentEntry) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setCreated(source.getCreated());
            copy.setCount(source.getCount());
            copy.setBrand(source.getBrand());
            copy.setAmount(source.getAmount());
            copy.setActive(source.getActive());
            copy.setCode(source.getCode());
            copy.setColor(source.getColor());
            copy.setCategory(source.getCategory());
            return (f1_2) superclass.cast(copy);
        }
        // UploadJob, Frame and Range2 copy the deleted value along with the others. Omitting a
        // setter here leaves that field at the model's default in the copy, because the copy
        // starts as a newly constructed object.
        if (superclass.equals(UploadJob.class)) {
            UploadJob source = (UploadJob) realmObject;
            OsObjectSchemaInfo schemaInfo = g3_2.l;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            UploadJob copy;
            if (cached == null) {
                copy = new UploadJob();
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (UploadJob) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (UploadJob) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setCategory(source.getCategory());
            copy.setDeleted(source.getDeleted());
            copy.setCode(source.getCode());
            copy.setActive(source.getActive());
            copy.setBrand(source.getBrand());
            copy.setCount(source.getCount());
            copy.setColor(source.getColor());
            copy.setAmount(source.getAmount());
            copy.setCreated(source.getCreated());
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(PlaceRecord.class)) {
            PlaceRecord source = (PlaceRecord) realmObject;
            OsObjectSchemaInfo schemaInfo = e3_2.i;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            PlaceRecord copy;
            if (cached == null) {
                copy = new PlaceRecord();
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (PlaceRecord) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (PlaceRecord) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setAmount(source.getAmount());
            copy.setCode(source.getCode());
            copy.setBrand(source.getBrand());
            copy.setCategory(source.getCategory());
            copy.setActive(source.getActive());
            copy.setColor(source.getColor());
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(SyncRecord.class)) {
            // SyncRecord is copied by its own helper rather than inline. Depth 0 and the shared
            // cache match the rules of the inline branches, so an entry made here and one made for
            // a Range2 link to the same object refer to one cache slot.
            return (f1_2) superclass.cast(c3_2.J((SyncRecord) realmObject, 0, cache));
        }
        if (superclass.equals(Options.class)) {
            Options source = (Options) realmObject;
            OsObjectSchemaInfo schemaInfo = a3_2.g;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            Options copy;
            if (cached == null) {
                copy = new Options();
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (Options) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (Options) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setActive(source.getActive());
            copy.setBrand(source.getBrand());
            copy.setAmount(source.getAmount());
            copy.setCategory(source.getCategory());
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(Cursor2.class)) {
            Cursor2 source = (Cursor2) realmObject;
            OsObjectSchemaInfo schemaInfo = y2_2.i;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            Cursor2 copy;
            if (cached == null) {
                copy = new Cursor2();
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (Cursor2) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (Cursor2) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setAmount(source.getAmount());
            copy.setActive(source.getActive());
            copy.setBrand(source.getBrand());
            copy.setCategory(source.getCategory());
            copy.setCode(source.getCode());
            copy.setColor(source.getColor());
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(Bounds.class)) {
            Bounds source = (Bounds) realmObject;
            OsObjectSchemaInfo schemaInfo = w2_2.h;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            Bounds copy;
            if (cached == null) {
                copy = new Bounds();
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (Bounds) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (Bounds) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setAmount(source.getAmount());
            copy.setActive(source.getActive());
            copy.setBrand(source.getBrand());
            copy.setCategory(source.getCategory());
            copy.setCode(source.getCode());
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(Frame.class)) {
            Frame source = (Frame) realmObject;
            OsObjectSchemaInfo schemaInfo = u2_2.m;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            Frame copy;
            if (cached == null) {
                copy = new Frame();
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (Frame) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (Frame) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setColor(source.getColor());
            copy.setCategory(source.getCategory());
            copy.setBrand(source.getBrand());
            copy.setCount(source.getCount());
            // Every field the copy should carry needs its own setter call. The copy starts from
            // the model's no-argument constructor and takes nothing else from the source.
            copy.setDescription(source.getDescription());
            copy.setDeleted(source.getDeleted());
            copy.setActive(source.getActive());
            copy.setAmount(source.getAmount());
            copy.setCreated(source.getCreated());
            copy.setCode(source.getCode());
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(Schedule.class)) {
            Schedule source = (Schedule) realmObject;
            OsObjectSchemaInfo schemaInfo = s2_2.j;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            Schedule copy;
            if (cached == null) {
                copy = new Schedule();
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (Schedule) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (Schedule) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setBrand(source.getBrand());
            copy.setAmount(source.getAmount());
            copy.setCategory(source.getCategory());
            copy.setCode(source.getCode());
            copy.setColor(source.getColor());
            copy.setActive(source.getActive());
            copy.setCount(source.getCount());
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(Ellipse.class)) {
            // Same helper the Customer branch uses for its Ellipse link, but here at depth 0. A
            // top-level request and a link request for the same object share one cache entry.
            return (f1_2) superclass.cast(o2_2.H((Ellipse) realmObject, 0, cache));
        }
        if (superclass.equals(Tag.class)) {
            // Same helper the Customer branch uses for its Tag link; depth 0 here, depth 1 there.
            return (f1_2) superclass.cast(m2_2.z((Tag) realmObject, 0, cache));
        }
        if (superclass.equals(Customer.class)) {
            Customer source = (Customer) realmObject;
            OsObjectSchemaInfo schemaInfo = q2_2.r;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            Customer copy;
            if (cached == null) {
                copy = new Customer();
                // The entry is stored before any field or link is copied. If a link leads back to
                // this Customer through the same cache, it finds depth 0 and receives this copy
                // instead of starting a new one.
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (Customer) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (Customer) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setColor(source.getColor());
            copy.setGroup(source.getGroup());
            copy.setHidden(source.getHidden());
            copy.setCreated(source.getCreated());
            copy.setDeleted(source.getDeleted());
            copy.setDescription(source.getDescription());
            copy.setActive(source.getActive());
            copy.setEnabled(source.getEnabled());
            copy.setAmount(source.getAmount());
            copy.setCode(source.getCode());
            copy.setExpires(source.getExpires());
            // The Tag and Ellipse links go through the same helpers as their own top-level
            // branches, passing depth 1 and the same cache. A linked object that was already
            // copied can then resolve to the existing copy rather than a second one.
            copy.setTag(m2_2.z(source.getTag(), 1, cache));
            copy.setEllipse(o2_2.H(source.getEllipse(), 1, cache));
            copy.setCategory(source.getCategory());
            copy.setFlags(source.getFlags());
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(Article.class)) {
            Article source = (Article) realmObject;
            OsObjectSchemaInfo schemaInfo = k2_2.j;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            Article copy;
            if (cached == null) {
                copy = new Article();
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (Article) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (Article) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setBrand(source.getBrand());
            copy.setCategory(source.getCategory());
            copy.setAmount(source.getAmount());
            copy.setCode(source.getCode());
            copy.setColor(source.getColor());
            copy.setCount(source.getCount());
            copy.setActive(source.getActive());
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(Rectangle.class)) {
            Rectangle source = (Rectangle) realmObject;
            OsObjectSchemaInfo schemaInfo = i2_2.i;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            Rectangle copy;
            if (cached == null) {
                copy = new Rectangle();
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (Rectangle) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (Rectangle) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setAmount(source.getAmount());
            copy.setActive(source.getActive());
            copy.setBrand(source.getBrand());
            copy.setCategory(source.getCategory());
            copy.setCode(source.getCode());
            copy.setColor(source.getColor());
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(Profile.class)) {
            // Same helper the Range2 branch uses for its profile link at depth 1.
            return (f1_2) superclass.cast(e2_2.J((Profile) realmObject, 0, cache));
        }
        if (superclass.equals(Settings2.class)) {
            // Same helper the Range2 branch uses for its settings link at depth 1.
            return (f1_2) superclass.cast(c2_2.N((Settings2) realmObject, 0, cache));
        }
        if (superclass.equals(Range2.class)) {
            Range2 source = (Range2) realmObject;
            OsObjectSchemaInfo schemaInfo = g2_2.Q;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            Range2 copy;
            if (cached == null) {
                copy = new Range2();
                // As with Customer, the entry exists before the three links below are followed. A
                // link chain that returns to this Range2 gets this copy rather than recursing
                // again.
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (Range2) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (Range2) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setKind(source.getKind());
            copy.setType(source.getType());
            copy.setPosition(source.getPosition());
            copy.setCreated(source.getCreated());
            copy.setHidden(source.getHidden());
            copy.setOrder(source.getOrder());
            copy.setImage(source.getImage());
            copy.setState(source.getState());
            // Settings, profile and sync record are the only links here. Each goes through its
            // class's helper at depth 1 with the shared cache. All other setters copy plain values
            // straight from the source.
            copy.setSettings(c2_2.N(source.getSettings(), 1, cache));
            copy.setProfile(e2_2.J(source.getProfile(), 1, cache));
            copy.setSyncRecord(c3_2.J(source.getSyncRecord(), 1, cache));
            copy.setIdentifier(source.getIdentifier());
            copy.setIcon(source.getIcon());
            copy.setColor(source.getColor());
            copy.setBrand(source.getBrand());
            copy.setCode(source.getCode());
            copy.setDescription(source.getDescription());
            copy.setDeleted(source.getDeleted());
            copy.setCount(source.getCount());
            copy.setPriority(source.getPriority());
            copy.setMode(source.getMode());
            copy.setEnabled(source.getEnabled());
            copy.setFlags(source.getFlags());
            copy.setCategory(source.getCategory());
            copy.setActive(source.getActive());
            copy.setScore(source.getScore());
            copy.setReference(source.getReference());
            copy.setUpdated(source.getUpdated());
            copy.setSource(source.getSource());
            copy.setGroup(source.getGroup());
            copy.setLabel(source.getLabel());
            copy.setModified(source.getModified());
            copy.setStatus(source.getStatus());
            copy.setOwner(source.getOwner());
            copy.setAmount(source.getAmount());
            copy.setLink(source.getLink());
            copy.setLevel(source.getLevel());
            copy.setValue(source.getValue());
            copy.setName(source.getName());
            copy.setTitle(source.getTitle());
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(Attachment.class)) {
            Attachment source = (Attachment) realmObject;
            OsObjectSchemaInfo schemaInfo = a2_2.h;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            Attachment copy;
            if (cached == null) {
                copy = new Attachment();
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (Attachment) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (Attachment) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setBrand(source.getBrand());
            copy.setCode(source.getCode());
            copy.setCategory(source.getCategory());
            copy.setAmount(source.getAmount());
            copy.setActive(source.getActive());
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(Toggle.class)) {
            Toggle source = (Toggle) realmObject;
            OsObjectSchemaInfo schemaInfo = y1_2.e;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            Toggle copy;
            // This branch keeps the same rules as the others but is laid out differently. A new
            // entry and a refreshed entry of depth above 0 both copy active and amount. An entry
            // at depth 0 skips the copy and reaches the shared return below.
            if (cached == null) {
                copy = new Toggle();
                cache.put(source, new io.realm.internal.y_2(0, copy));
                k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
                copy.setActive(source.getActive());
                copy.setAmount(source.getAmount());
            } else {
                i1_2 cachedObject = cached.b;
                // Depth 0 means the copy is already complete, so it is returned as it is.
                if (cached.a <= 0) {
                    copy = (Toggle) cachedObject;
                } else {
                    // A deeper entry keeps its copy object but is refilled and moved to depth 0,
                    // as in the other branches.
                    copy = (Toggle) cachedObject;
                    cached.a = 0;
                    k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
                    copy.setActive(source.getActive());
                    copy.setAmount(source.getAmount());
                }
            }
            return (f1_2) superclass.cast(copy);
        }
        if (superclass.equals(Session.class)) {
            // Same helper the Message2 branch uses for its session link at depth 1.
            return (f1_2) superclass.cast(u1_2.F((Session) realmObject, 0, cache));
        }
        if (superclass.equals(Message2.class)) {
            Message2 source = (Message2) realmObject;
            OsObjectSchemaInfo schemaInfo = w1_2.t;
            io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
            Message2 copy;
            if (cached == null) {
                copy = new Message2();
                // The entry is in place before the session link below is followed, so a path back
                // to this Message2 finds it.
                cache.put(source, new io.realm.internal.y_2(0, copy));
            } else {
                i1_2 cachedObject = cached.b;
                if (cached.a <= 0) {
                    copy = (Message2) cachedObject;
                    return (f1_2) superclass.cast(copy);
                }
                copy = (Message2) cachedObject;
                cached.a = 0;
            }
            k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
            copy.setCreated(source.getCreated());
            copy.setIcon(source.getIcon());
            copy.setIdentifier(source.getIdentifier());
            copy.setActive(source.getActive());
            copy.setBrand(source.getBrand());
            copy.setAmount(source.getAmount());
            copy.setCategory(source.getCategory());
            copy.setCode(source.getCode());
            copy.setColor(source.getColor());
            copy.setFlags(source.getFlags());
            copy.setGroup(source.getGroup());
            copy.setHidden(source.getHidden());
            copy.setEnabled(source.getEnabled());
            copy.setExpires(source.getExpires());
            copy.setDescription(source.getDescription());
            copy.setDeleted(source.getDeleted());
            // The session link is copied at depth 1 through the same helper the Session branch
            // uses at depth 0.
            copy.setSession(u1_2.F(source.getSession(), 1, cache));
            return (f1_2) superclass.cast(copy);
        }
        // Placement is handled last, after this check rather than in an if block. A new model
        // class needs its own branch placed before this line. Otherwise it reaches the throw, or,
        // if added after, the code is never reached.
        if (!superclass.equals(Placement.class)) {
            throw RealmProxyMediator.getMissingProxyClassException(superclass);
        }
        // From here on the object is known to be a Placement proxy. The steps follow the same
        // cache rules as every other inline branch.
        Placement source = (Placement) realmObject;
        OsObjectSchemaInfo schemaInfo = s1_2.h;
        io.realm.internal.y_2 cached = (io.realm.internal.y_2) cache.get(source);
        Placement copy;
        if (cached == null) {
            copy = new Placement();
            // As in every branch, the depth 0 entry is recorded before the fields are read.
            cache.put(source, new io.realm.internal.y_2(0, copy));
        } else {
            i1_2 cachedObject = cached.b;
            // A top-level copy already in the cache is handed back without reading the source.
            if (cached.a <= 0) {
                copy = (Placement) cachedObject;
                return (f1_2) superclass.cast(copy);
            }
            // A deeper entry is reused as the same object and raised to depth 0, so later lookups
            // return it directly.
            copy = (Placement) cachedObject;
            cached.a = 0;
        }
        k0_2 realm = (k0_2) ((io.realm.internal.z_2) source).l().d;
        copy.setAmount(source.getAmount());
        copy.setBrand(source.getBrand());
        copy.setActive(source.getActive());
        copy.setCategory(source.getCategory());
        copy.setCode(source.getCode());
        return (f1_2) superclass.cast(copy);
    }
}
