/*
 * RecyclerView adapter for the goods list in a live-broadcast popup. setGoods copies every item
 * into goodsList, collects those whose goodsType is "hot" into hotGoodsList, and sets two flags.
 * getItemCount and getItemViewType derive the row layout from those flags: an optional header row
 * holding all hot goods, a middle row showing the goods count, then one row per goods; with no
 * goods there is a single empty row. setGoods does not notify the adapter, so callers must refresh
 * it themselves. Tapping a goods item opens its detail screen, and tapping add-cart sends a
 * broadcast.
 */
package com.galbeto.fauna.broadcastlive.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.broadcastlive.LiveActivity;
import com.galbeto.fauna.broadcastlive.LiveHelper;
import com.galbeto.fauna.broadcastlive.R;
import com.galbeto.fauna.broadcastlive.bean.LiveGoodsInfo;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class LivePopAdapter extends RecyclerView.Adapter {
  private Activity activity;
  /**
   * The view-type constants are shared by getItemViewType, onCreateViewHolder and the
   * onBindViewHolder switch.
   */
  private final int typeHeader = 0;
  private final int typeMiddle = 1;
  private final int typeGoods = 2;
  private final int typeEmpty = 3;

  /**
   * Both flags start true, so before setGoods runs the list shows a header with no hot items and a
   * middle row with count 0.
   */
  private boolean hasHotGoods = true;
  private boolean hasGoods = true;

  private List<LiveGoodsInfo> hotGoodsList = new ArrayList<>(); //热卖商品
  private List<LiveGoodsInfo> goodsList = new ArrayList<>(); //所有商品集合
  //all the goods list

  public LivePopAdapter(Activity activity) {
    this.activity = activity;
  }

  public void setGoods(List<LiveGoodsInfo> list) {
    // Both lists are cleared first, so each call replaces the content instead of appending.
    if (hotGoodsList.size() > 0) {
      hotGoodsList.clear();
    }
    if (goodsList.size() > 0) {
      goodsList.clear();
    }
    // For a null or empty list only hasGoods changes; hasHotGoods keeps its old value, but
    // getItemCount still returns 1 and getItemViewType returns the empty type.
    if (list != null && list.size() > 0) {
      hasGoods = true;
      for (LiveGoodsInfo info : list) {
        // Hot goods are also copied into goodsList by addAll below, so they appear both in the
        // header and in the numbered rows.
        if (info != null && !TextUtils.isEmpty(info.goodsType) && TextUtils.equals(info.goodsType, "hot")) {
          hotGoodsList.add(info);
        }
      }
      if (hotGoodsList.size() > 0) {
        hasHotGoods = true;
      } else {
        hasHotGoods = false;
      }
      goodsList.addAll(list);
    } else {
      hasGoods = false;
    }
  }

  @Override
  public int getItemCount() {
    int itemCount = 0;
    // Example: hot goods present with 5 goods gives 2 + 5 = 7 rows; no hot goods gives 1 + 5 = 6;
    // no goods gives 1.
    itemCount = hasHotGoods ? (itemCount + 2) : (itemCount + 1);
    itemCount = hasGoods ? (itemCount + goodsList.size()) : 1;
    return itemCount;
  }

  @Override
  public int getItemViewType(int position) {
    // This position mapping must match the row counts in getItemCount.
    if (hasGoods) {
      if (hasHotGoods) {
        if (position == 0) {
          return typeHeader;
        } else if (position == 1) {
          return typeMiddle;
        } else {
          return typeGoods;
        }
      } else {
        if (position == 0) {
          return typeMiddle;
        } else {
          return typeGoods;
        }
      }
    } else {
      return typeEmpty;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int holderType = getItemViewType(position);
    switch (holderType) {
      case typeGoods:
        GoodsHolder goodsHolder = (GoodsHolder) holder;
        // Subtracts the leading rows to get the goodsList index: with hot goods, position 2 maps
        // to index 0; without them, position 1 does.
        if (hasHotGoods) {
          bindGoodsItem(goodsHolder, position - 2);
        } else {
          bindGoodsItem(goodsHolder, position - 1);
        }
        break;
      case typeHeader:
        HeaderHolder headerHolder = (HeaderHolder) holder;
        bindHeader(headerHolder);
        break;
      case typeEmpty:
        EmptyHolder emptyHolder = (EmptyHolder) holder;
        emptyHolder.emptyContainer.setVisibility(View.VISIBLE);
        break;
      case typeMiddle:
        MiddleHolder middleHolder = (MiddleHolder) holder;
        bindMiddleTip(middleHolder);
        break;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Stays null for any view type other than the four that getItemViewType returns.
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case typeGoods:
        holder = new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_window_goods_item, parent, false));
        break;
      case typeHeader:
        holder = new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_window_header_view, parent, false));
        break;
      case typeMiddle:
        holder = new MiddleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_window_middle_tip_layout, parent, false));
        break;
      case typeEmpty:
        holder = new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_window_empty_view, parent, false));
        break;
    }
    return holder;

  }

  private void bindGoodsItem(GoodsHolder holder, int position) {
    LiveGoodsInfo info = goodsList.get(position);
    // The displayed rank is index + 1, so the first goods shows "1".
    holder.position.setText(String.valueOf(position + 1));
    GlideUtil.getInstance().loadImage(activity, info.spuView.spuImg + "!S", holder.image, LiveHelper.getImageOptions());
    holder.name.setText(info.spuView.goodsName);
    // The price is shown as two texts: the first element as the integer part, the second after a
    // dot.
    String[] price = NumberUtil.splitAmount(info.spuView.goodsPrice);
    holder.priceInteger.setText(price[0]);
    holder.priceDecimal.setText("." + price[1]);
    holder.unit.setText("/" + info.spuView.unit);
    holder.salesNum.setText(info.spuView.visitNumPos);
    // The listener captures this row's info, and each rebind installs a new one, so a recycled
    // holder opens the goods it currently shows.
    holder.container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openGoodsDetail(info.spuView.goodsId, info.spuView.id);
      }
    });
    // The cart is not changed here. A broadcast with type "liveGoodsAddCart" is sent instead, and
    // its "goodsId" extra carries the goods (SKU) id the cart adds.
    holder.addCartText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent();
        // Any receiver must register for this exact action string to get the add-cart request.
        intent.setAction("com.galbeto.fauna.requestNetworkAction");
        Bundle bundle = new Bundle();
        bundle.putString("type", "liveGoodsAddCart");
        bundle.putLong("goodsId", info.spuView.goodsId);
        intent.putExtras(bundle);
        activity.sendBroadcast(intent);
      }
    });
  }

  private void bindMiddleTip(MiddleHolder holder) {
    if (goodsList != null) {
      // The count covers all goods, hot ones included.
      holder.goodsNum.setText(goodsList.size() + "");
    } else {
      holder.goodsNum.setText("0");
    }
  }

  private void bindHeader(HeaderHolder holder) {
    // Old hot-goods views are removed first; otherwise a rebind of the header would add the items
    // a second time.
    holder.container.removeAllViews();
    for (int i = 0; i < hotGoodsList.size(); i++) {
      LiveGoodsInfo info = hotGoodsList.get(i);
      // Inflating with a null parent means the layout_* attributes on the item's root view are not
      // applied.
      View view = LayoutInflater.from(activity).inflate(R.layout.live_window_hot_goods_item, null, false);
      LinearLayout container = (LinearLayout) view.findViewById(R.id.container);
      ImageView image = (ImageView) view.findViewById(R.id.hot_goods_img);
      TextView price = (TextView) view.findViewById(R.id.hot_goods_price);
      GlideUtil.getInstance().loadImage(activity, info.spuView.spuImg + "!S", image, LiveHelper.getImageOptions());
      // The header shows a single "￥" string from transformMoney, while goods rows split the price
      // in two.
      price.setText("￥" + NumberUtil.transformMoney(info.spuView.goodsPrice));
      container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          openGoodsDetail(info.spuView.goodsId, info.spuView.id);
        }
      });
      holder.container.addView(view);
    }
  }

  private void openGoodsDetail(Long goodsId, Long spuId) {
    Bundle bundle = new Bundle();
    // spuId takes precedence, and goodsId is sent only when spuId is null; in that case goodsId
    // must be non-null for toString().
    if (spuId != null) {
      bundle.putString("spuId", spuId.toString());
    } else {
      bundle.putString("goodsId", goodsId.toString());
    }
    // Starts the detail screen by class name with request code 0; the cast below requires this
    // adapter to be built with a LiveActivity, or it throws ClassCastException.
    LiveHelper.startActivityByName(activity, "com.galbeto.fauna.activity.goods.GoodsDetailActivity", bundle, 0);
    ((LiveActivity) activity).setGoodsDetailOpened(true);
  }

  private class GoodsHolder extends RecyclerView.ViewHolder {
    TextView position;
    ImageView image;
    TextView name;
    TextView priceInteger;
    TextView priceDecimal;
    TextView unit;
    LinearLayout container;
    TextView salesNum;
    TextView addCartText;

    GoodsHolder(View itemView) {
      super(itemView);

      position = (TextView) itemView.findViewById(R.id.goods_position);
      image = (ImageView) itemView.findViewById(R.id.goods_img);
      name = (TextView) itemView.findViewById(R.id.goods_name);
      priceInteger = (TextView) itemView.findViewById(R.id.goods_price_integer);
      priceDecimal = (TextView) itemView.findViewById(R.id.goods_price_decimal);
      unit = (TextView) itemView.findViewById(R.id.goods_unit);
      container = (LinearLayout) itemView.findViewById(R.id.container);
      salesNum = (TextView) itemView.findViewById(R.id.sales_num_text);
      addCartText = (TextView) itemView.findViewById(R.id.add_cart_text);
    }
  }

  private class EmptyHolder extends RecyclerView.ViewHolder {
    LinearLayout emptyContainer;

    EmptyHolder(View itemView) {
      super(itemView);
      emptyContainer = (LinearLayout) itemView.findViewById(R.id.empty_container);
    }
  }

  private class MiddleHolder extends RecyclerView.ViewHolder {
    TextView goodsNum;

    MiddleHolder(View itemView) {
      super(itemView);
      goodsNum = (TextView) itemView.findViewById(R.id.goods_num);
    }
  }

  static class HeaderHolder extends RecyclerView.ViewHolder {
    LinearLayout container;

    public HeaderHolder(View itemView) {
      super(itemView);
      container = (LinearLayout) itemView.findViewById(R.id.hot_goods_container);
    }
  }
}
