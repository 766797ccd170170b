// Stand-in for the address picker library's province (not served on Maven Central): a name and
// the cities below it, from the data the picker stand-in ships.
package f.f.a.b.i;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    private final String name;
    private final List<b> cities = new ArrayList<>();

    public f_2(String name) {
        this.name = name;
    }

    /** The province's name. */
    public String c() {
        return name;
    }

    public List<b> getCities() {
        return cities;
    }
}
