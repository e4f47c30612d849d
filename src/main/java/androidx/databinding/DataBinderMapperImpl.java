/*
 * Registers the app's own data-binding mapper with the merged mapper, so binding lookups also
 * search the app's layouts.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.my.jump.lab.DataBinderMapperImpl());
  }
}
