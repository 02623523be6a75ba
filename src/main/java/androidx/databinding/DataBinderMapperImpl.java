/*
 * Adds the app's mapper in its constructor, so merged binding lookups reach the app's layouts.
 */
package androidx.databinding;

/**
 * Loaded by DataBindingUtil by this name; joins the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.example.extool.DataBinderMapperImpl());
  }
}
