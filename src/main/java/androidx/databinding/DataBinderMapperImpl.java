package androidx.databinding;

/**
 * The app-wide mapper DataBindingUtil creates by this name. It merges the app module's mapper,
 * which in turn brings in the mappers of its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new kr.co.lanretra.quickvpngate.DataBinderMapperImpl());
  }
}
