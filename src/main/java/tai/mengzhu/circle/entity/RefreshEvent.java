package tai.mengzhu.circle.entity;

/**
 * Posted on the EventBus after an article's like or collection mark changes, so lists can reload.
 */
public class RefreshEvent {
}
