/*
 * An empty marker object whose type alone is the whole payload.
 */
package tai.mengzhu.circle.entity.event;

public class LoadSimilarPhotosEvent {

    public LoadSimilarPhotosEvent() {
    }
}
