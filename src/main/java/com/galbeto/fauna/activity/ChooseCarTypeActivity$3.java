package com.galbeto.fauna.activity;

import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ChooseCarTypeActivity$3
  implements Callback<Result<List<CarCategoryInfo>>>
{
  final ChooseCarTypeActivity activity;

  ChooseCarTypeActivity$3(ChooseCarTypeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void failure(RetrofitError error)
  {
    // On a network failure the retry view is shown, and its button reloads the categories.
    this.activity.setLoadingState(true);
    ULog.d(error.toString());
  }

  @Override
  public void success(Result<List<CarCategoryInfo>> result, Response response)
  {
    // Letters and rows are built from the same list, one addLetter per item, in list order.
    if (result.success)
    {
      // Clearing first keeps a reload from adding letters on top of the old set.
      this.activity.mSideBar.clearLetters();
      Iterator<CarCategoryInfo> iterator = result.data.iterator();
      while (iterator.hasNext())
      {
        CarCategoryInfo info = iterator.next();
        this.activity.mSideBar.addLetter(info.firstLetter);
      }
      this.activity.adapter.setData(result.data);
      this.activity.adapter.notifyDataSetChanged();
    }
    else
    {
      // A refused result leaves the earlier rows and letters as they were.
      AppUtil.showShortMessage(this.activity.mContext, result.errorMsg);
    }
    // Passed false on both branches, so a server refusal hides the progress bar without showing
    // the retry view.
    this.activity.setLoadingState(false);
  }
}
