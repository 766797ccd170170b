package tai.mengzhu.circle.ad;

/**
 * Base of the screens that show ads; the ad calls themselves are BaseActivity's.
 */
public abstract class AdActivity extends BaseActivity {
}
