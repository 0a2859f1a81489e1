// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A stored object of the dynamic schema, read and written by field name. Reading a null value of
 * a nullable field with a primitive getter gives the type's zero. The program's form is p_2.
 */
public class DynamicRealmObject extends RealmObject {
    protected final DynamicRealm realm;
    /** The stored object, read and written by column key. */
    protected final io.realm.internal.Row row;
    final RealmObjectSchema.Row data;

    protected DynamicRealmObject(DynamicRealm realm, io.realm.internal.Row row) {
        this.realm = realm;
        this.row = row;
        this.data = (RealmObjectSchema.Row) row;
    }

    private RealmObjectSchema.Column column(String fieldName) {
        realm.checkIfValid();
        if (data.deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return data.table.column(fieldName);
    }

    /** The class name of the object. */
    public String getType() {
        return data.table.name;
    }

    public boolean hasField(String fieldName) {
        return data.table.columns.containsKey(fieldName);
    }

    public RealmFieldType getFieldType(String fieldName) {
        return column(fieldName).type;
    }

    public boolean isNull(String fieldName) {
        column(fieldName);
        return data.values.get(fieldName) == null;
    }

    /** The value: Long, Boolean, String, byte[], Date, Float, Double, a DynamicRealmObject or a list of them. */
    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        RealmObjectSchema.Column column = column(fieldName);
        Object value = data.values.get(fieldName);
        if (column.type == RealmFieldType.OBJECT) {
            return value == null ? null : (E) realm.newObject((RealmObjectSchema.Row) value);
        }
        if (column.type == RealmFieldType.LIST) {
            List<DynamicRealmObject> list = new ArrayList<>();
            for (RealmObjectSchema.Row item : (List<RealmObjectSchema.Row>) value) {
                list.add(realm.newObject(item));
            }
            return (E) list;
        }
        return (E) value;
    }

    private Object typed(String fieldName, RealmFieldType expected) {
        RealmObjectSchema.Column column = column(fieldName);
        if (column.type != expected) {
            checkFieldType(fieldName, data.getColumnKey(fieldName), expected);
        }
        return data.values.get(fieldName);
    }

    public long getLong(String fieldName) {
        Object value = typed(fieldName, RealmFieldType.INTEGER);
        return value == null ? 0L : (Long) value;
    }

    public int getInt(String fieldName) {
        return (int) getLong(fieldName);
    }

    public boolean getBoolean(String fieldName) {
        Object value = typed(fieldName, RealmFieldType.BOOLEAN);
        return value != null && (Boolean) value;
    }

    public double getDouble(String fieldName) {
        Object value = typed(fieldName, RealmFieldType.DOUBLE);
        return value == null ? 0d : (Double) value;
    }

    public String getString(String fieldName) {
        return (String) typed(fieldName, RealmFieldType.STRING);
    }

    public byte[] getBlob(String fieldName) {
        return (byte[]) typed(fieldName, RealmFieldType.BINARY);
    }

    public DynamicRealmObject getObject(String fieldName) {
        typed(fieldName, RealmFieldType.OBJECT);
        return get(fieldName);
    }

    /** Throws when the field's type is not expectedType. */
    protected void checkFieldType(String fieldName, long columnKey, RealmFieldType expectedType) {
        RealmFieldType actualType = column(fieldName).type;
        if (actualType != expectedType) {
            throw new IllegalArgumentException(String.format(Locale.US, "'%s' is not a '%s', but a '%s'.", fieldName, expectedType, actualType));
        }
    }

    /** Throws when the field is the class's primary key, which stays as the object was created with. */
    protected void checkIsPrimaryKey(String fieldName) {
        if (fieldName.equals(data.table.primaryKey)) {
            throw new IllegalArgumentException(String.format(Locale.US, "Primary key field '%s' cannot be changed after object was created.", fieldName));
        }
    }

    /** value as the field's stored type: numbers by the field's type, strings parsed for numbers and booleans. */
    Object convert(String fieldName, RealmObjectSchema.Column column, Object value) {
        if (value == null) {
            if (!column.nullable || column.type == RealmFieldType.LIST) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + fieldName + "' to null.");
            }
            return null;
        }
        switch (column.type) {
            case INTEGER:
                if (value instanceof String) {
                    return Long.parseLong((String) value);
                }
                if (value instanceof Number && !(value instanceof Double) && !(value instanceof Float)) {
                    return ((Number) value).longValue();
                }
                break;
            case BOOLEAN:
                if (value instanceof String) {
                    return Boolean.parseBoolean((String) value);
                }
                if (value instanceof Boolean) {
                    return value;
                }
                break;
            case FLOAT:
                if (value instanceof String) {
                    return Float.parseFloat((String) value);
                }
                if (value instanceof Number) {
                    return ((Number) value).floatValue();
                }
                break;
            case DOUBLE:
                if (value instanceof String) {
                    return Double.parseDouble((String) value);
                }
                if (value instanceof Number) {
                    return ((Number) value).doubleValue();
                }
                break;
            case STRING:
                if (value instanceof String) {
                    return value;
                }
                break;
            case BINARY:
                if (value instanceof byte[]) {
                    return value;
                }
                break;
            case DATE:
                if (value instanceof Date) {
                    return value;
                }
                break;
            case OBJECT:
                if (value instanceof DynamicRealmObject) {
                    return link(fieldName, column, (DynamicRealmObject) value);
                }
                break;
            case LIST:
                if (value instanceof List) {
                    List<RealmObjectSchema.Row> rows = new ArrayList<>();
                    for (Object item : (List<?>) value) {
                        if (!(item instanceof DynamicRealmObject)) {
                            throw new IllegalArgumentException("Field '" + fieldName + "' holds only objects of class " + column.linked.name);
                        }
                        rows.add(link(fieldName, column, (DynamicRealmObject) item));
                    }
                    return rows;
                }
                break;
            default:
                break;
        }
        throw new IllegalArgumentException("Value of type " + value.getClass().getName() + " cannot be stored in field '" + fieldName + "' of type " + column.type);
    }

    private RealmObjectSchema.Row link(String fieldName, RealmObjectSchema.Column column, DynamicRealmObject target) {
        if (target.data.table != column.linked || target.data.deleted || target.realm.store != realm.store) {
            throw new IllegalArgumentException("Field '" + fieldName + "' links to stored objects of class " + column.linked.name);
        }
        return target.data;
    }

    private void write(String fieldName, Object value) {
        realm.store.requireWrite();
        RealmObjectSchema.Column column = column(fieldName);
        checkIsPrimaryKey(fieldName);
        data.values.put(fieldName, convert(fieldName, column, value));
        realm.store.version++;
    }

    /** Sets a field of any type (see convert). */
    public void set(String fieldName, Object value) {
        write(fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        typed(fieldName, RealmFieldType.INTEGER);
        write(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        typed(fieldName, RealmFieldType.INTEGER);
        write(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        typed(fieldName, RealmFieldType.STRING);
        write(fieldName, value);
    }

    public void setNull(String fieldName) {
        write(fieldName, null);
    }

    /** Removes the object from its class; links to it become null and lists drop it. */
    void deleteRow() {
        realm.checkIfValid();
        realm.store.requireWrite();
        if (data.deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        synchronized (realm.store) {
            data.table.rows.remove(data);
            data.deleted = true;
            for (RealmObjectSchema.Table table : realm.store.tables.values()) {
                for (java.util.Map.Entry<String, RealmObjectSchema.Column> column : table.columns.entrySet()) {
                    if (column.getValue().linked != data.table) {
                        continue;
                    }
                    for (RealmObjectSchema.Row other : table.rows) {
                        Object value = other.values.get(column.getKey());
                        if (value == data) {
                            other.values.put(column.getKey(), null);
                        } else if (value instanceof List) {
                            ((List<?>) value).removeIf(item -> item == data);
                        }
                    }
                }
            }
            realm.store.version++;
        }
    }

    boolean isRowValid() {
        return !data.deleted && !realm.isClosed();
    }
}
