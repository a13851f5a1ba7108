// Stand-in for the aggregate mapper data binding V2 generates in the app module.
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // by name until com.pelmebex.parknine.DataBinderMapperImpl is built
        try {
            addMapper((DataBinderMapper) Class.forName("com.pelmebex.parknine.DataBinderMapperImpl").newInstance());
        } catch (ReflectiveOperationException e) {
            // Fails if the app's mapper class is absent; the generated class refers to it
            // directly.
            throw new IllegalStateException(e);
        }
    }
}
