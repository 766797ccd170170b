/*
 * An empty class whose type alone carries meaning.
 */
package tai.mengzhu.circle.entity.event;

public class UserEvent {
}
