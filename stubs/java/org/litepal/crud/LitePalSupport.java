/*
 * Stand-in for LitePal's LitePalSupport (see org/litepal/LitePal.java): save() stores the model as
 * a new row of its class's table.
 */
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        String table = LitePal.table(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                LitePal.write(values, field.getName().toLowerCase(), field.get(this));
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
        Field field = LitePal.idField(getClass());
        try {
            if (field != null && (field.getType() == long.class || field.getType() == Long.class)) field.set(this, id);
            else if (field != null && (field.getType() == int.class || field.getType() == Integer.class)) field.set(this, (int) id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
