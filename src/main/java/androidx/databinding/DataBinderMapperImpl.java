package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name, as the data binding compiler writes it: it
 * hands every lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brirevik.pdsapp.DataBinderMapperImpl());
  }
}
