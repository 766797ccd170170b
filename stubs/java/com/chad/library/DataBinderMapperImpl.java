/*
 * Stand-in for BRVAH's generated data-binding mapper, which its AAR does not ship (it is generated
 * with the data-binding runtime, not served on Maven Central): it has no bindings.
 */
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
