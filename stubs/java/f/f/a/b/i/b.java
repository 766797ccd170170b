// Stand-in for the address picker library's city (not served on Maven Central).
package f.f.a.b.i;

public class b {
    private final String name;

    public b(String name) {
        this.name = name;
    }

    /** The city's name. */
    public String c() {
        return name;
    }
}
