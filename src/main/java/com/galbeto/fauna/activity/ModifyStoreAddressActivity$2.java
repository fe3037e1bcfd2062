package com.galbeto.fauna.activity;

import com.tencent.tencentmap.mapsdk.map.TencentMap.OnMapLoadedListener;

class ModifyStoreAddressActivity$2 implements OnMapLoadedListener {
  final ModifyStoreAddressActivity activity;

   ModifyStoreAddressActivity$2(ModifyStoreAddressActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onMapLoaded() {
    // progressView stays visible until this runs, because showSavedLocation is what hides it.
    activity.showSavedLocation();
  }
}
