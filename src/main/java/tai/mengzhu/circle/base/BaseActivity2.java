package tai.mengzhu.circle.base;

/**
 * Base of the video tools with their own done button: the save runs in doSave().
 */
public abstract class BaseActivity2 extends tai.mengzhu.circle.activty.BaseActivity {

    protected abstract void doSave();
}
