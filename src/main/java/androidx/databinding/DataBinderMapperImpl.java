package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up, which Android's data-binding compiler generates for each
 * app: it merges the app's own mapper, and through its collectDependencies the libraries' ones.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalberen.fiction.DataBinderMapperImpl());
    }
}
