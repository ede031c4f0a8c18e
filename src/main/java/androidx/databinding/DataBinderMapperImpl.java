package androidx.databinding;

/**
 * What the data binding compiler generates into the app: DataBindingUtil instantiates this class
 * and asks it for the binding of each inflated layout. It hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.talteria.scma.DataBinderMapperImpl());
  }
}
