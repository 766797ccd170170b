/*
 * Holds one day's forecast values for a list row. All five are set once in the constructor and
 * only read afterwards.
 */
package tai.mengzhu.circle.entity;

/**
 * One day of the daily forecast: weather icon, weekday, date, highest and lowest temperature.
 */
public class JwtModel {
    private final int icnum;
    private final String timeweek;
    private final String timedate;
    private final String zgwd;
    private final String zdwd;

    /**
     * The temperatures are kept as the text passed in, so any unit or sign a caller adds stays as
     * given.
     */
    public JwtModel(int icnum, String timeweek, String timedate, String zgwd, String zdwd) {
        this.icnum = icnum;
        this.timeweek = timeweek;
        this.timedate = timedate;
        this.zgwd = zgwd;
        this.zdwd = zdwd;
    }

    public int getIcnum() {
        return icnum;
    }

    public String getTimeweek() {
        return timeweek;
    }

    public String getTimedate() {
        return timedate;
    }

    public String getZgwd() {
        return zgwd;
    }

    public String getZdwd() {
        return zdwd;
    }
}
