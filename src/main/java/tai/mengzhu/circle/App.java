package tai.mengzhu.circle;

import android.app.Application;

public class App extends Application {
}
