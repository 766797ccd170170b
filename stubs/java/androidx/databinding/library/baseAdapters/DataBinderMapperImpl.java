/*
 * Stand-in for the data-binding runtime's own generated mapper (androidx.databinding is not served
 * on Maven Central): it has no bindings.
 */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
