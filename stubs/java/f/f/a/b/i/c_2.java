// Stand-in for the address picker library's county (not served on Maven Central); the picker
// stand-in ships no counties, so it hands on none.
package f.f.a.b.i;

public class c_2 {
}
