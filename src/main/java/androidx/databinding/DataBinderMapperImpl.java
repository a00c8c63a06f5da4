/*
 * Registers the app package's own mapper in the constructor, so MergedDataBinderMapper can resolve
 * the app's layouts through it.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it hands the app's layouts to the app's
 * mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pritedex.cardreader.DataBinderMapperImpl());
    }
}
