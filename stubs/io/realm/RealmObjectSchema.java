// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One class of the dynamic schema of a store (see DynamicRealm): its fields, its primary key and
 * its stored objects. Changes need the store's write transaction. The one-letter methods are the
 * forms the program calls (a: addField, with attribute codes 1 INDEXED, 2 PRIMARY_KEY, 3 REQUIRED;
 * b: addPrimaryKey; c: addRealmListField; d: addRealmObjectField; h: removeField; i:
 * removePrimaryKey; j: renameField; k: setNullable; l: setRequired; m: transform).
 */
public class RealmObjectSchema {

    /** Called by transform once for every stored object of the class. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /** A field of a class: its type, whether it may hold null, and the class it links to. */
    static final class Column {
        final RealmFieldType type;
        boolean nullable;
        boolean indexed;
        /** The linked class of an OBJECT or LIST field. */
        final Table linked;

        Column(RealmFieldType type, boolean nullable, Table linked) {
            this.type = type;
            this.nullable = nullable;
            this.linked = linked;
        }

        Column copy() {
            Column copy = new Column(type, nullable, linked);
            copy.indexed = indexed;
            return copy;
        }

        /** The value a new object, or a field made required, gets in place of null. */
        Object defaultValue() {
            if (type == RealmFieldType.LIST) {
                return new ArrayList<Row>();
            }
            if (nullable) {
                return null;
            }
            switch (type) {
                case INTEGER:
                    return 0L;
                case BOOLEAN:
                    return false;
                case STRING:
                    return "";
                case BINARY:
                    return new byte[0];
                case DATE:
                    return new Date(0);
                case FLOAT:
                    return 0f;
                case DOUBLE:
                    return 0d;
                default:
                    return null;
            }
        }
    }

    /** The stored class: fields in the order they were added, and the objects in storing order. */
    static final class Table {
        String name;
        LinkedHashMap<String, Column> columns = new LinkedHashMap<>();
        String primaryKey;
        List<Row> rows = new ArrayList<>();

        Table(String name) {
            this.name = name;
        }

        Column column(String fieldName) {
            Column column = columns.get(fieldName);
            if (column == null) {
                throw new IllegalArgumentException("Field not found: '" + fieldName + "' in class '" + name + "'.");
            }
            return column;
        }

        Row newRow() {
            Row row = new Row(this);
            for (Map.Entry<String, Column> entry : columns.entrySet()) {
                row.values.put(entry.getKey(), entry.getValue().defaultValue());
            }
            rows.add(row);
            return row;
        }
    }

    /** One stored object of a class, its values by field name. */
    static final class Row implements io.realm.internal.Row {
        final Table table;
        Map<String, Object> values = new LinkedHashMap<>();
        boolean deleted;

        Row(Table table) {
            this.table = table;
        }

        private String name(long columnKey) {
            if (columnKey >= 0 && columnKey < table.columns.size()) {
                return new ArrayList<>(table.columns.keySet()).get((int) columnKey);
            }
            throw new IllegalArgumentException("No column with key " + columnKey + " in class '" + table.name + "'.");
        }

        private void checkValid() {
            if (deleted) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
            }
        }

        @Override
        public long getColumnKey(String fieldName) {
            checkValid();
            int index = 0;
            for (String name : table.columns.keySet()) {
                if (name.equals(fieldName)) {
                    return index;
                }
                index++;
            }
            throw new IllegalArgumentException("Field not found: '" + fieldName + "' in class '" + table.name + "'.");
        }

        @Override
        public byte[] getBinaryByteArray(long columnKey) {
            checkValid();
            String name = name(columnKey);
            if (table.columns.get(name).type != RealmFieldType.BINARY) {
                throw new IllegalArgumentException("Column type mismatch: '" + name + "' is not a BINARY field.");
            }
            return (byte[]) values.get(name);
        }

        @Override
        public void setLong(long columnKey, long value) {
            checkValid();
            String name = name(columnKey);
            if (table.columns.get(name).type != RealmFieldType.INTEGER) {
                throw new IllegalArgumentException("Column type mismatch: '" + name + "' is not an INTEGER field.");
            }
            values.put(name, value);
        }
    }

    /** What a write transaction's cancel puts back: the classes, their fields and their objects. */
    static final class Saved {
        final LinkedHashMap<String, Table> classes;
        final IdentityHashMap<Table, Object[]> tables = new IdentityHashMap<>();
        final IdentityHashMap<Row, Map<String, Object>> rows = new IdentityHashMap<>();

        Saved(Map<String, Table> current) {
            classes = new LinkedHashMap<>(current);
            for (Table table : current.values()) {
                LinkedHashMap<String, Column> columns = new LinkedHashMap<>();
                for (Map.Entry<String, Column> entry : table.columns.entrySet()) {
                    columns.put(entry.getKey(), entry.getValue().copy());
                }
                tables.put(table, new Object[] {table.name, columns, table.primaryKey, new ArrayList<>(table.rows)});
                for (Row row : table.rows) {
                    rows.put(row, copyValues(row.values));
                }
            }
        }

        @SuppressWarnings("unchecked")
        void restore(Map<String, Table> current) {
            for (Table table : current.values()) {
                for (Row row : table.rows) {
                    if (!rows.containsKey(row)) {
                        row.deleted = true;
                    }
                }
            }
            current.clear();
            current.putAll(classes);
            for (Map.Entry<Table, Object[]> entry : tables.entrySet()) {
                Table table = entry.getKey();
                Object[] state = entry.getValue();
                table.name = (String) state[0];
                table.columns = (LinkedHashMap<String, Column>) state[1];
                table.primaryKey = (String) state[2];
                table.rows = (List<Row>) state[3];
            }
            for (Map.Entry<Row, Map<String, Object>> entry : rows.entrySet()) {
                entry.getKey().values = entry.getValue();
                entry.getKey().deleted = false;
            }
        }

        @SuppressWarnings("unchecked")
        private static Map<String, Object> copyValues(Map<String, Object> values) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                Object value = entry.getValue();
                copy.put(entry.getKey(), value instanceof List ? new ArrayList<>((List<Row>) value) : value);
            }
            return copy;
        }
    }

    final DynamicRealm realm;
    final Table table;

    RealmObjectSchema(DynamicRealm realm, Table table) {
        this.realm = realm;
        this.table = table;
    }

    /** Checks the Realm is open and in a write transaction, and counts the change. */
    private void write() {
        realm.checkIfValid();
        realm.store.requireWrite();
        realm.store.version++;
    }

    public String getClassName() {
        return table.name;
    }

    public boolean hasField(String fieldName) {
        return table.columns.containsKey(fieldName);
    }

    public RealmFieldType getFieldType(String fieldName) {
        return table.column(fieldName).type;
    }

    public boolean isNullable(String fieldName) {
        return table.column(fieldName).nullable;
    }

    public boolean hasPrimaryKey() {
        return table.primaryKey != null;
    }

    public String getPrimaryKey() {
        if (table.primaryKey == null) {
            throw new IllegalStateException(table.name + " doesn't have a primary key.");
        }
        return table.primaryKey;
    }

    private static RealmFieldType typeOf(String fieldName, Class<?> fieldType) {
        if (fieldType == long.class || fieldType == Long.class || fieldType == int.class || fieldType == Integer.class
                || fieldType == short.class || fieldType == Short.class || fieldType == byte.class || fieldType == Byte.class) {
            return RealmFieldType.INTEGER;
        }
        if (fieldType == boolean.class || fieldType == Boolean.class) {
            return RealmFieldType.BOOLEAN;
        }
        if (fieldType == String.class) {
            return RealmFieldType.STRING;
        }
        if (fieldType == byte[].class) {
            return RealmFieldType.BINARY;
        }
        if (fieldType == Date.class) {
            return RealmFieldType.DATE;
        }
        if (fieldType == float.class || fieldType == Float.class) {
            return RealmFieldType.FLOAT;
        }
        if (fieldType == double.class || fieldType == Double.class) {
            return RealmFieldType.DOUBLE;
        }
        throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldName + "(" + fieldType + ")");
    }

    private void checkNewField(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (table.columns.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + table.name + "': " + fieldName);
        }
    }

    private void addColumn(String fieldName, Column column) {
        table.columns.put(fieldName, column);
        for (Row row : table.rows) {
            row.values.put(fieldName, column.defaultValue());
        }
    }

    /**
     * Adds a field; primitive types are required, the others nullable unless REQUIRED is given.
     * Every stored object gets the type's default (0, false, "" when required, else null).
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        write();
        checkNewField(fieldName);
        RealmFieldType type = typeOf(fieldName, fieldType);
        boolean nullable = !fieldType.isPrimitive();
        boolean primaryKey = false;
        boolean indexed = false;
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.REQUIRED) {
                nullable = false;
            } else if (attribute == FieldAttribute.PRIMARY_KEY) {
                primaryKey = true;
            } else if (attribute == FieldAttribute.INDEXED) {
                indexed = true;
            }
        }
        if (primaryKey && table.primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        Column column = new Column(type, nullable, null);
        column.indexed = indexed;
        addColumn(fieldName, column);
        if (primaryKey) {
            try {
                addPrimaryKey(fieldName);
            } catch (RuntimeException e) {
                removeField(fieldName);
                throw e;
            }
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        write();
        checkNewField(fieldName);
        addColumn(fieldName, new Column(RealmFieldType.OBJECT, true, objectSchema.table));
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        write();
        checkNewField(fieldName);
        addColumn(fieldName, new Column(RealmFieldType.LIST, false, objectSchema.table));
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        write();
        if (!table.columns.containsKey(fieldName)) {
            throw new IllegalStateException("Field name doesn't exist on object '" + table.name + "': " + fieldName);
        }
        if (fieldName.equals(table.primaryKey)) {
            table.primaryKey = null;
        }
        table.columns.remove(fieldName);
        for (Row row : table.rows) {
            row.values.remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        write();
        table.column(currentFieldName);
        checkNewField(newFieldName);
        LinkedHashMap<String, Column> columns = new LinkedHashMap<>();
        for (Map.Entry<String, Column> entry : table.columns.entrySet()) {
            columns.put(entry.getKey().equals(currentFieldName) ? newFieldName : entry.getKey(), entry.getValue());
        }
        table.columns = columns;
        if (currentFieldName.equals(table.primaryKey)) {
            table.primaryKey = newFieldName;
        }
        for (Row row : table.rows) {
            Map<String, Object> values = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : row.values.entrySet()) {
                values.put(entry.getKey().equals(currentFieldName) ? newFieldName : entry.getKey(), entry.getValue());
            }
            row.values = values;
        }
        return this;
    }

    /** Makes a field required (stored nulls become the type's default) or nullable. */
    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        write();
        Column column = table.column(fieldName);
        if (column.type == RealmFieldType.OBJECT) {
            throw new IllegalArgumentException("Cannot modify the required state for RealmObject references: " + fieldName);
        }
        if (column.type == RealmFieldType.LIST) {
            throw new IllegalArgumentException("Cannot modify the required state for RealmList references: " + fieldName);
        }
        if (required && !column.nullable) {
            throw new IllegalStateException("Field is already required: " + fieldName);
        }
        if (!required && column.nullable) {
            throw new IllegalStateException("Field is already nullable: " + fieldName);
        }
        column.nullable = !required;
        if (required) {
            for (Row row : table.rows) {
                if (row.values.get(fieldName) == null) {
                    row.values.put(fieldName, column.defaultValue());
                }
            }
        }
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        return setRequired(fieldName, !nullable);
    }

    /** Makes an INTEGER or STRING field the primary key; its stored values must be unique. */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        write();
        Column column = table.column(fieldName);
        if (table.primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        if (column.type != RealmFieldType.INTEGER && column.type != RealmFieldType.STRING) {
            throw new IllegalArgumentException("Invalid primary key type for field '" + fieldName + "': " + column.type);
        }
        List<Object> seen = new ArrayList<>();
        for (Row row : table.rows) {
            Object value = row.values.get(fieldName);
            for (Object other : seen) {
                if (RealmQuery.same(other, value)) {
                    throw new IllegalArgumentException("Field '" + fieldName + "' of '" + table.name + "' holds duplicate values: " + value);
                }
            }
            seen.add(value);
        }
        table.primaryKey = fieldName;
        column.indexed = true;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        write();
        if (table.primaryKey == null) {
            throw new IllegalStateException(table.name + " doesn't have a primary key.");
        }
        table.columns.get(table.primaryKey).indexed = false;
        table.primaryKey = null;
        return this;
    }

    /** Calls function with every object of the class (those stored when the call began). */
    public RealmObjectSchema transform(Function function) {
        write();
        if (function != null) {
            for (Row row : new ArrayList<>(table.rows)) {
                if (!row.deleted) {
                    function.apply(realm.newObject(row));
                }
            }
        }
        return this;
    }

    /** addField with the attributes as codes: 1 INDEXED, 2 PRIMARY_KEY, 3 REQUIRED. */
    public RealmObjectSchema a(String fieldName, Class<?> fieldType, int... attributes) {
        FieldAttribute[] fieldAttributes = new FieldAttribute[attributes.length];
        for (int i = 0; i < attributes.length; i++) {
            if (attributes[i] < 1 || attributes[i] > 3) {
                throw new IllegalArgumentException("Unknown field attribute: " + attributes[i]);
            }
            fieldAttributes[i] = FieldAttribute.values()[attributes[i] - 1];
        }
        return addField(fieldName, fieldType, fieldAttributes);
    }

    public RealmObjectSchema b(String fieldName) {
        return addPrimaryKey(fieldName);
    }

    public RealmObjectSchema c(String fieldName, RealmObjectSchema objectSchema) {
        return addRealmListField(fieldName, objectSchema);
    }

    public RealmObjectSchema d(String fieldName, RealmObjectSchema objectSchema) {
        return addRealmObjectField(fieldName, objectSchema);
    }

    public RealmObjectSchema h(String fieldName) {
        return removeField(fieldName);
    }

    public RealmObjectSchema i() {
        return removePrimaryKey();
    }

    public RealmObjectSchema j(String currentFieldName, String newFieldName) {
        return renameField(currentFieldName, newFieldName);
    }

    public RealmObjectSchema k(String fieldName, boolean nullable) {
        return setNullable(fieldName, nullable);
    }

    public RealmObjectSchema l(String fieldName, boolean required) {
        return setRequired(fieldName, required);
    }

    public RealmObjectSchema m(Function function) {
        return transform(function);
    }
}
