/*
 * Stand-in for LitePal's LitePalSupport (see org/litepal/LitePal.java): save() stores the model as
 * a new row of its class's table.
 */
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

/**
 * In LitePal, save() on a model that is already stored updates its row, and any failure makes
 * save() return false. This stub's save() always inserts a new row and throws on a field it cannot
 * read.
 */
public class LitePalSupport {

    public boolean save() {
        String table = LitePal.table(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                write(values, field.getName().toLowerCase(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        long id = LitePal.getDatabase().insert(table, null, values);
        if (id > 0) {
            assignId(id);
        }
        return id > 0;
    }

    /** Keeps the row id in the model's own field "id", where it has one. */
    public void assignId(long id) {
        for (Class<?> c = getClass(); c != LitePalSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                field.set(this, field.getType() == int.class || field.getType() == Integer.class ? (Object) (int) id : (Object) id);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void write(ContentValues values, String column, Object value) {
        if (value == null) values.putNull(column);
        else if (value instanceof String) values.put(column, (String) value);
        else if (value instanceof Boolean) values.put(column, (Boolean) value ? 1 : 0);
        else if (value instanceof Float || value instanceof Double) values.put(column, ((Number) value).doubleValue());
        else values.put(column, ((Number) value).longValue());
    }
}
