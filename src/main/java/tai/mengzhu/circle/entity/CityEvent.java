package tai.mengzhu.circle.entity;

/**
 * Posted on the EventBus when a city is picked, so the weather screen reloads for it.
 */
public class CityEvent {
    private final String city;

    public CityEvent(String cityCode, String city) {
        // getCity() returns the second argument, the city's name.
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
