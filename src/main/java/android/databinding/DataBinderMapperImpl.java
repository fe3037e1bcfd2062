/*
 * Routes every data binding lookup to one app mapper created with each instance. All four
 * overrides pass their arguments on unchanged and return whatever that mapper returns, null
 * included.
 */
package android.databinding;

import android.view.View;

public class DataBinderMapperImpl extends DataBinderMapper {
  private final DataBinderMapper appMapper = new com.galbeto.fauna.DataBinderMapperImpl();

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    return appMapper.getDataBinder(bindingComponent, view, layoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return appMapper.getDataBinder(bindingComponent, views, layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    return appMapper.getLayoutId(tag);
  }

  @Override
  public String convertBrIdToString(int id) {
    return appMapper.convertBrIdToString(id);
  }
}
