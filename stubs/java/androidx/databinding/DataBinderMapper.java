/*
 * Stand-in for the data-binding runtime's mapper type (androidx.databinding is not served on Maven
 * Central): only what the generated mappers of the app and of BRVAH extend and override.
 */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
