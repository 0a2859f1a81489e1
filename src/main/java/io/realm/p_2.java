// Part of the program's Realm layer (obfuscated names), built on the in-memory Realm stand-in in stubs/.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.b0_2;
import state.ObjectState;

/**
 * The program's DynamicRealmObject, with the member names its callers use. The setters C, D and
 * E take the value first, then the field name.
 */
public class p_2 extends DynamicRealmObject {
    /** The object's Realm and row. */
    public final ObjectState a;

    p_2(DynamicRealm realm, Row row) {
        super(realm, row);
        this.a = new ObjectState(realm, new b0_2() {
            @Override
            public long s(String fieldName) {
                return row.getColumnKey(fieldName);
            }

            @Override
            public byte[] z(long columnKey) {
                return row.getBinaryByteArray(columnKey);
            }

            @Override
            public void m(long columnKey, long value) {
                row.setLong(columnKey, value);
            }
        });
    }

    /** Throws when the field is not of the expected type. */
    public void s(String fieldName, long columnKey, RealmFieldType expectedType) {
        checkFieldType(fieldName, columnKey, expectedType);
    }

    /** Throws when the field is the primary key. */
    public void t(String fieldName) {
        checkIsPrimaryKey(fieldName);
    }

    public Object u(String fieldName) {
        return get(fieldName);
    }

    public double w(String fieldName) {
        return getDouble(fieldName);
    }

    public long x(String fieldName) {
        return getLong(fieldName);
    }

    public p_2 y(String fieldName) {
        return (p_2) getObject(fieldName);
    }

    public String A(String fieldName) {
        return getString(fieldName);
    }

    /** Sets a field of any type. */
    public void C(Object value, String fieldName) {
        set(fieldName, value);
    }

    public void D(int value, String fieldName) {
        setInt(fieldName, value);
    }

    /** Sets an INTEGER field (callers pass Int and Long values). */
    public void E(Number value, String fieldName) {
        setLong(fieldName, value.longValue());
    }

    public void F(String fieldName) {
        setNull(fieldName);
    }

    public void G(String fieldName, String value) {
        setString(fieldName, value);
    }
}
