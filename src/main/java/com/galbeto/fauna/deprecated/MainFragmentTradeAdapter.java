/*
 * Shows up to four list rows, each holding a vertically flipping banner, with supply or purchase
 * entries spread across the four banners. The constructor passes the given list to groupSupplies
 * or groupPurchases. These methods fill four per-row page lists and add one null placeholder to
 * banners for each row. getView inflates a banner for each row, stores it in banners at that row's
 * index and gives it that row's page list. NetworkImageHolderView then renders each page.
 * startAutoScroll and stopAutoScroll work on the stored banners, so every row must have been drawn
 * by getView first.
 */
package com.galbeto.fauna.deprecated;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.trade.PurchaseOrderDetailActivity;
import com.galbeto.fauna.activity.trade.StoreSupplyDetailActivity;
import com.galbeto.fauna.api.entity.PurchaseOrderDetailInfo;
import com.galbeto.fauna.api.entity.SupplyDetailInfo;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Supply or purchase mode is fixed at construction through isSupply. getCount never reports more
 * than four rows.
 */
@Deprecated
public class MainFragmentTradeAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and to open the detail screens through pushActivityForResult.
     */
    private MainActivity activity;
    /**
     * Selects the list that getCount, getItem, getView and UpdateUI read; the list for the other
     * mode is ignored.
     */
    private boolean isSupply;
    /**
     * Starts empty, so getCount returns 0 when null is passed. groupSupplies replaces it with the
     * caller's list reference.
     */
    private List<SupplyDetailInfo> supplyList;
    private List<PurchaseOrderDetailInfo> purchaseList;
    /**
     * Maps the row index as a string ("0" to "3") to the same list objects held in
     * supplyGroup0..3.
     */
    private Map<String, List<SupplyDetailInfo>> supplyGroups;
    private Map<String, List<PurchaseOrderDetailInfo>> purchaseGroups;
    /**
     * Holds one slot per row. The group methods add null placeholders, and getView replaces a slot
     * with a real banner only when that row is drawn.
     */
    private List<ConvenientBanner> banners;
    /**
     * Page lists for rows 0 to 3. The group methods only append to them and never clear them, so
     * each call adds to what earlier calls stored.
     */
    private List<SupplyDetailInfo> supplyGroup0 = new ArrayList<>(), supplyGroup1 = new ArrayList<>(), supplyGroup2
            = new ArrayList<>(), supplyGroup3 = new ArrayList<>();
    private List<PurchaseOrderDetailInfo> purchaseGroup0 = new
            ArrayList<>(), purchaseGroup1 = new ArrayList<>(), purchaseGroup2 = new ArrayList<>(),
            purchaseGroup3 = new ArrayList<>();


    public MainFragmentTradeAdapter(Activity activity, boolean isSupply, List<SupplyDetailInfo> supplyList, List<PurchaseOrderDetailInfo> purchaseList) {
        // Throws ClassCastException unless the caller passes a MainActivity.
        this.activity = (MainActivity) activity;
        this.isSupply = isSupply;
        this.supplyList = new ArrayList<>();
        this.purchaseList = new ArrayList<>();
        supplyGroups = new HashMap<>();
        purchaseGroups = new HashMap<>();
        banners = new ArrayList<>();
        // A null list skips grouping, so that mode shows no rows and banners gets no placeholders
        // for it.
        if (supplyList != null) {
            groupSupplies(supplyList);
        }
        if (purchaseList != null) {
            groupPurchases(purchaseList);
        }
    }

    @Override
    public int getCount() {
        if (isSupply) {
            // For example, 7 supplies give 4 rows and 3 supplies give 3 rows.
            if (supplyList.size() > 4) {
                return 4;
            } else {
                return supplyList.size();
            }
        } else {
            if (purchaseList.size() > 4) {
                return 4;
            } else {
                return purchaseList.size();
            }
        }
    }

    @Override
    public Object getItem(int position) {
        if (isSupply) {
            // Indexes the full list with the row position, so only the first four entries are ever
            // returned for rows.
            return supplyList.get(position);
        } else {
            return purchaseList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row and banner are inflated on every call; convertView is not reused, so banners
        // always holds the banner created last for each position.
        convertView = View.inflate(this.activity, R.layout.main_page_supply_item, null);
        ViewHolder holder = new ViewHolder();
        holder.banner = convertView.findViewById(R.id.convenient_banner);
        // set needs an existing slot at position; the placeholders added by the group methods
        // supply one for every row that getCount reports.
        banners.set(position, holder.banner);
        // Each row's banner gets the page list for its index. Pages are built by a new
        // NetworkImageHolderView from the creator for each row.
        if (isSupply) {
            switch (position) {
                case 0:
                    holder.banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, supplyGroup0);
                    break;
                case 1:
                    holder.banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, supplyGroup1);
                    break;
                case 2:
                    holder.banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, supplyGroup2);
                    break;
                case 3:
                    holder.banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, supplyGroup3);
                    break;
                default:
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    holder.banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, purchaseGroup0);
                    break;
                case 1:
                    holder.banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, purchaseGroup1);
                    break;
                case 2:
                    holder.banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, purchaseGroup2);
                    break;
                case 3:
                    holder.banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, purchaseGroup3);
                    break;
                default:
                    break;
            }
        }
        // Applied after setPages, for both modes and every row.
        holder.banner.setPageTransformer(ConvenientBanner.Transformer.FlipVerticalTransformer).setScrollDuration(1000);
        return convertView;
    }

    /**
     * Stores the caller's list and spreads it over up to four page lists, adding one banner
     * placeholder per row that getCount will report.
     */
    public void groupPurchases(List<PurchaseOrderDetailInfo> purchaseList) {
        this.purchaseList = purchaseList;
        // With 1 to 3 items, each item gets its own group and row; groups past the item count stay
        // empty and get no placeholder.
        if (purchaseList.size() == 1) {
            purchaseGroup0.add(purchaseList.get(0));
            purchaseGroups.put("0", purchaseGroup0);
            banners.add(0, null);
        } else if (purchaseList.size() == 2) {
            purchaseGroup0.add(purchaseList.get(0));
            purchaseGroup1.add(purchaseList.get(1));
            purchaseGroups.put("0", purchaseGroup0);
            purchaseGroups.put("1", purchaseGroup1);
            banners.add(0, null);
            banners.add(1, null);
        } else if (purchaseList.size() == 3) {
            purchaseGroup0.add(purchaseList.get(0));
            purchaseGroup1.add(purchaseList.get(1));
            purchaseGroup2.add(purchaseList.get(2));
            purchaseGroups.put("0", purchaseGroup0);
            purchaseGroups.put("1", purchaseGroup1);
            purchaseGroups.put("2", purchaseGroup2);
            banners.add(0, null);
            banners.add(1, null);
            banners.add(2, null);
        } else if (purchaseList.size() >= 4) {
            // Distribute the items round-robin over the four banner groups
            for (int i = 0; i < purchaseList.size(); i++) {
                // With 6 items, indices 0 and 4 go to group 0, 1 and 5 to group 1, 2 to group 2
                // and 3 to group 3.
                switch (i % 4) {
                    case 0:
                        purchaseGroup0.add(purchaseList.get(i));
                        break;
                    case 1:
                        purchaseGroup1.add(purchaseList.get(i));
                        break;
                    case 2:
                        purchaseGroup2.add(purchaseList.get(i));
                        break;
                    case 3:
                        purchaseGroup3.add(purchaseList.get(i));
                        break;
                    default:
                        break;
                }
            }
            // All four groups are registered, and four placeholders match the cap of four in
            // getCount.
            purchaseGroups.put("0", purchaseGroup0);
            purchaseGroups.put("1", purchaseGroup1);
            purchaseGroups.put("2", purchaseGroup2);
            purchaseGroups.put("3", purchaseGroup3);
            banners.add(0, null);
            banners.add(1, null);
            banners.add(2, null);
            banners.add(3, null);
        }
    }

    /**
     * Mirrors groupPurchases for supplies. An empty list matches no branch, so no groups or
     * placeholders are added and getCount returns 0.
     */
    public void groupSupplies(List<SupplyDetailInfo> supplyList) {
        this.supplyList = supplyList;
        if (supplyList.size() == 1) {
            supplyGroup0.add(supplyList.get(0));
            supplyGroups.put("0", supplyGroup0);
            banners.add(0, null);
        } else if (supplyList.size() == 2) {
            supplyGroup0.add(supplyList.get(0));
            supplyGroup1.add(supplyList.get(1));
            supplyGroups.put("0", supplyGroup0);
            supplyGroups.put("1", supplyGroup1);
            banners.add(0, null);
            banners.add(1, null);
        } else if (supplyList.size() == 3) {
            supplyGroup0.add(supplyList.get(0));
            supplyGroup1.add(supplyList.get(1));
            supplyGroup2.add(supplyList.get(2));
            supplyGroups.put("0", supplyGroup0);
            supplyGroups.put("1", supplyGroup1);
            supplyGroups.put("2", supplyGroup2);
            banners.add(0, null);
            banners.add(1, null);
            banners.add(2, null);
        } else if (supplyList.size() >= 4) {
            // Distribute the items round-robin over the four banner groups
            for (int i = 0; i < supplyList.size(); i++) {
                // Same round-robin split as groupPurchases: item i goes to group i % 4.
                switch (i % 4) {
                    case 0:
                        supplyGroup0.add(supplyList.get(i));
                        break;
                    case 1:
                        supplyGroup1.add(supplyList.get(i));
                        break;
                    case 2:
                        supplyGroup2.add(supplyList.get(i));
                        break;
                    case 3:
                        supplyGroup3.add(supplyList.get(i));
                        break;
                    default:
                        break;
                }
            }
            supplyGroups.put("0", supplyGroup0);
            supplyGroups.put("1", supplyGroup1);
            supplyGroups.put("2", supplyGroup2);
            supplyGroups.put("3", supplyGroup3);
            banners.add(0, null);
            banners.add(1, null);
            banners.add(2, null);
            banners.add(3, null);
        }
    }

    /**
     * Each slot must already hold a banner from getView, because a slot still holding its null
     * placeholder fails on the call. Slots past index 3 are skipped.
     */
    public void startAutoScroll() {
        for (int i = 0; i < banners.size(); i++) {
            switch (i) {
                case 0:
                    // The intervals rise by 500 ms per row (2000, 2500, 3000, 3500), so the four
                    // banners turn at different moments.
                    banners.get(0).startTurning(2000L);
                    break;
                case 1:
                    banners.get(1).startTurning(2500L);
                    break;
                case 2:
                    banners.get(2).startTurning(3000L);
                    break;
                case 3:
                    banners.get(3).startTurning(3500L);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Has the same precondition as startAutoScroll: slots 0 to 3 that exist must already hold
     * banners.
     */
    public void stopAutoScroll() {
        for (int i = 0; i < banners.size(); i++) {
            switch (i) {
                case 0:
                    banners.get(0).stopTurning();
                    break;
                case 1:
                    banners.get(1).stopTurning();
                    break;
                case 2:
                    banners.get(2).stopTurning();
                    break;
                case 3:
                    banners.get(3).stopTurning();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Created by the CBViewHolderCreator passed to setPages. createView must run before UpdateUI,
     * because UpdateUI writes through the holder it sets.
     */
    class NetworkImageHolderView implements com.galbeto.fauna.convenientbanner.holder.Holder<Object> {
        private View itemView;
        private ViewHolderItem holder;
        /**
         * Both start as empty objects and are replaced in UpdateUI. The click listeners read these
         * fields when clicked, so they open the entry last bound to this holder.
         */
        private SupplyDetailInfo supply = new SupplyDetailInfo();
        private PurchaseOrderDetailInfo purchase = new PurchaseOrderDetailInfo();

        @Override
        public View createView(Context context) {
            // Inflates with the adapter's activity rather than the context argument, and binds the
            // row's views through ViewHolderItem.
            itemView = View.inflate(activity, R.layout.main_fragment_trade_item, null);
            holder = new ViewHolderItem(itemView);
            return itemView;
        }

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            if (isSupply) {
                // Reads the entry at position in supplyList, the full list stored by
                // groupSupplies.
                supply = supplyList.get(position);
                holder.itemLabel.setText("供");
                holder.itemCityText.setText(supply.receiveRegionValue);
                // gmtCreateStr must have at least three dash-separated parts, or indexing
                // strings[2] throws. A year-month-day string displays as month-day.
                String[] strings = supply.gmtCreateStr.split("-");
                holder.itemDateText.setText(strings[1] + '-' + strings[2]);
                holder.itemGoodsName.setText(supply.goodsName);
                holder.itemPriceText.setText(FaunaCommonUtil.transformMoney(supply.goodsPrice));
                holder.itemAmountText.setText(supply.totalGoodsNum + supply.unit);
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives the supply id and isSupply set to true, with
                        // request code 0.
                        bundle.putLong("id", supply.id);
                        bundle.putBoolean("isSupply", true);
                        activity.pushActivityForResult(StoreSupplyDetailActivity.class, bundle, 0);
                    }
                });
            } else {
                // Purchase mode mirrors the supply branch, but uses regionValue and goodsNum for
                // the city and amount.
                purchase = purchaseList.get(position);
                holder.itemLabel.setText("求");
                holder.itemCityText.setText(purchase.regionValue);
                String[] strings = purchase.gmtCreateStr.split("-");
                holder.itemDateText.setText(strings[1] + '-' + strings[2]);
                holder.itemGoodsName.setText(purchase.goodsName);
                holder.itemPriceText.setText(FaunaCommonUtil.transformMoney(purchase.goodsPrice));
                holder.itemAmountText.setText(purchase.goodsNum + purchase.unit);
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", purchase.id);
                        // Purchase details are opened with pageFrom set to "market" instead of an
                        // isSupply flag.
                        bundle.putString("pageFrom", "market");
                        activity.pushActivityForResult(PurchaseOrderDetailActivity
                                .class, bundle, 0);
                    }
                });
            }
        }
    }

    /**
     * ButterKnife.bind fills these fields through
     * MainFragmentTradeAdapter$ViewHolderItem_ViewBinding. They stay null if the holder is never
     * bound.
     */
    class ViewHolderItem {
        @BindView(R.id.item_label)
        TextView itemLabel;
        @BindView(R.id.item_city_text)
        TextView itemCityText;
        @BindView(R.id.item_date_text)
        TextView itemDateText;
        @BindView(R.id.item_goods_name)
        TextView itemGoodsName;
        @BindView(R.id.item_price_text)
        TextView itemPriceText;
        @BindView(R.id.item_amount_text)
        TextView itemAmountText;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;

        public ViewHolderItem(View view) {
            // Fails with an exception if the inflated row lacks any of the seven bound IDs.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Exists only inside getView to carry the row's banner; it is never attached to the row view
     * as a tag.
     */
    class ViewHolder {
        ConvenientBanner banner;
    }

}
