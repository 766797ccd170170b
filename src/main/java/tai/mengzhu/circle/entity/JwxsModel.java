package tai.mengzhu.circle.entity;

/**
 * One hour of the hourly forecast: weather icon, time and temperature.
 */
public class JwxsModel {
    private final int icnum;
    private final String time;
    private final String wd;

    /**
     * Icon number, hour text and temperature text, in that order; the temperature stays as text.
     */
    public JwxsModel(int icnum, String time, String wd) {
        this.icnum = icnum;
        this.time = time;
        this.wd = wd;
    }

    public int getIcnum() {
        return icnum;
    }

    public String getTime() {
        return time;
    }

    public String getWd() {
        return wd;
    }
}
