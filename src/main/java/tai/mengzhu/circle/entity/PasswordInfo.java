/*
 * Persists a name and a psw string with a numeric id through LitePal's base class, and rejects a
 * null name or psw in both the constructor and the setters.
 */
package tai.mengzhu.circle.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.litepal.crud.LitePalSupport;

public final class PasswordInfo extends LitePalSupport {

    private long id;
    private String name;
    private String psw;

    /**
     * Passes mask 7 (bits 1, 2 and 4 all set), so the masked constructor uses 0 for id and empty
     * strings for name and psw.
     */
    public PasswordInfo() {
        this(0, null, null, 7, null);
    }

    public PasswordInfo(long id, String name, String psw) {
        // Both checks throw on null before any field is assigned, so a failed call never builds a
        // half-filled instance.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(psw, "psw");
        this.id = id;
        this.name = name;
        this.psw = psw;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getPsw() {
        return psw;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPsw(String psw) {
        Intrinsics.checkNotNullParameter(psw, "<set-?>");
        this.psw = psw;
    }

    /**
     * Each set bit in mask picks the default for one argument: 1 for id, 2 for name, 4 for psw.
     * The marker argument is ignored.
     */
    public PasswordInfo(long id, String name, String psw, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : psw);
    }
}
