/*
 * Registers the app package's binding mapper with the merged mapper the data binding library
 * loads.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new tv.melnolia.android.DataBinderMapperImpl());
  }
}
