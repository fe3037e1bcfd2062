package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galbeto.fauna.api.entity.CarCategoryInfo;

class ChooseCarTypeActivity$2 implements AdapterView.OnItemClickListener {
  final ChooseCarTypeActivity activity;

  ChooseCarTypeActivity$2(ChooseCarTypeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The category id is passed on as the brand id, and brand as the brand name.
    CarCategoryInfo carCategoryInfo = (CarCategoryInfo)this.activity.adapter.getItem(position);
    // If the brand already exists, checkCarExists has shown its message and no request is sent.
    if (!this.activity.checkCarExists(carCategoryInfo.id, carCategoryInfo.brand))
      this.activity.addCarBrand(carCategoryInfo.id, carCategoryInfo.brand);
  }
}
