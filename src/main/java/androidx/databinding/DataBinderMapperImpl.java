package androidx.databinding;

/**
 * What the data binding compiler generates in the app: the entry point DataBindingUtil loads by
 * name. It merges the app's own mapper, which in turn brings in the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.cyritix.froobly.mad.DataBinderMapperImpl());
    }
}
