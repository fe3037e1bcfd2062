/*
 * Backs one cell of the cart's recommendation area, which shows a main product and, optionally, a
 * second "guess" product, each with its own full-reduction text. The constructor and setGuessSpu
 * switch the second slot on or off through the observables in style, and showBottom decides
 * whether the bottom area shows. Both click commands follow the same path: send a trace event
 * picked by the host, then open GoodsDetailActivity for result with the product id and a
 * "queryLikeSpu" origin. The activity is needed by both clicks, whatever host is given.
 */
package com.galbeto.fauna.fragment.shoppingCart.viewModel;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.resultUi.OrderPayResultActivity;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.fragment.shoppingCart.NewShoppingCartFragment;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.BehaviourTrace;
import com.galbeto.fauna.util.ULog;

import java.util.HashMap;
import java.util.Map;

public class NewShoppingCartGuessViewModel extends BaseViewModel{

    /**
     * Starts as an empty SpuView so bindings read a non-null object, and a null spuView passed to
     * the constructor leaves this empty one in place.
     */
    public ObservableField<SpuView> spuView = new ObservableField<>(new SpuView());
    public ObservableField<SpuView> guessSpuView = new ObservableField<>(new SpuView());
    public ObservableField<String> spuFullReduction = new ObservableField<>("");
    public ObservableField<String> guessFullReduction = new ObservableField<>("");

    private NewShoppingCartFragment fragment;

    private BaseActivity activity;

    /**
     * The fragment may be null, as when an activity hosts the cell, and then the host activity's
     * type picks the trace event. The activity is used unconditionally on every click, so it must
     * be non-null for the commands to work.
     */
    public NewShoppingCartGuessViewModel(NewShoppingCartFragment fragment, BaseActivity activity, SpuView spuView, SpuView guessSpuView, boolean showBottom) {
        this.activity = activity;
        this.fragment = fragment;
        if(spuView != null){
            this.spuView.set(spuView);
            spuFullReduction.set(spuView.fullReductionContent);
        }
        if(guessSpuView != null){
            this.guessSpuView.set(guessSpuView);
            // Both branches write guessVisibility, so the slot ends up matching whether a guess
            // product was passed, whatever the default in ViewStyle is.
            style.guessVisibility.set(View.VISIBLE);
            guessFullReduction.set(guessSpuView.fullReductionContent);
        }else{
            style.guessVisibility.set(View.GONE);
        }

        // The bottom area is hidden by default in ViewStyle and shown only when the caller asks
        // for it.
        if(showBottom) {
            style.bottomVisibility.set(View.VISIBLE);
        }else{
            style.bottomVisibility.set(View.GONE);
        }
    }

    /**
     * A null guessSpu hides the slot but keeps the previous guessSpuView value and
     * guessFullReduction text.
     */
    public void setGuessSpu(SpuView guessSpu){
        if(guessSpu != null){
            this.guessSpuView.set(guessSpu);
            style.guessVisibility.set(View.VISIBLE);
            guessFullReduction.set(guessSpu.fullReductionContent);
        }else{
            style.guessVisibility.set(View.GONE);
        }
    }

    /**
     * Returns the View visibility constant currently held by style, so callers can tell whether
     * the second slot is showing.
     */
    public int getGuessVisibility(){
        return style.guessVisibility.get();
    }

    public void setImageRes(int res){
        style.imageRes.set(res);
    }

    /**
     * Although this field comes after the constructor in the text, field initializers run before
     * the constructor body, so style is already non-null when the constructor writes to it.
     */
    public ViewStyle style = new ViewStyle();

    public class ViewStyle{
        public final ObservableInt guessVisibility = new ObservableInt(View.VISIBLE);

        public final ObservableInt bottomVisibility = new ObservableInt(View.GONE);

        /**
         * Default drawable for the cell; setImageRes replaces it through this observable.
         */
        public final ObservableInt imageRes = new ObservableInt(R.drawable.img_guess_like_spu);
    }

    /**
     * A trace failure is caught and logged, so the jump to the detail page still happens even if
     * building or sending the event throws.
     */
    public ReplyCommand clickSpuCommand = new ReplyCommand(() -> {
        if (fragment != null){
            try{
                HashMap<String, Object> map = new HashMap<>();
                map.put("spuId",spuView.get().id);
                TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(1203,map,fragment.getClass(),null));
            }catch (Exception e){
                ULog.e(e.getMessage());
            }
        }
        else if (activity instanceof OrderPayResultActivity) {
            try{
                HashMap<String, Object> map = new HashMap<>();
                map.put("spuId",spuView.get().id);
                TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams("recom_goods",map,activity.getClass(),null));
            }catch (Exception e){
                ULog.e(e.getMessage());
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("spuId", String.valueOf(spuView.get().id));
        Map<String, Object> onlyData = new HashMap();
        onlyData.put("goodsOrigin", "queryLikeSpu");
        // The origin travels as JSON, for example {"goodsOrigin":"queryLikeSpu"}, under the
        // commonData key, next to the id sent as a string.
        bundle.putString("commonData", new Gson().toJson(onlyData));

        BehaviourTrace.setStartTracePoint(ActivityCollector.Companion.getCurrentTracePoint());
        // The trace key is built from the detail page class and the same id string put in the
        // bundle, so id 42 stores the origin under the key for (GoodsDetailActivity, "42"), with a
        // value formatted from "queryLikeSpu" and 42.
        activity.addTraceValue(activity.buildClassPageKey(GoodsDetailActivity.class, String.valueOf(spuView.get().id)), "goodsOrigin", activity.formatString(R.string.string1_string2, "queryLikeSpu", spuView.get().id));
        activity.pushActivityForResult(GoodsDetailActivity.class,bundle,0);
    });

    /**
     * Same flow as clickSpuCommand, except every id comes from guessSpuView.
     */
    public ReplyCommand clickGuessSpuCommand = new ReplyCommand(() -> {
        if (fragment != null){
            try{
                HashMap<String, Object> map = new HashMap<>();
                map.put("spuId",guessSpuView.get().id);
                TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(1203,map,fragment.getClass(),null));
            }catch (Exception e){
                ULog.e(e.getMessage());
            }
        }
        else if (activity instanceof OrderPayResultActivity) {
            try{
                HashMap<String, Object> map = new HashMap<>();
                map.put("spuId",guessSpuView.get().id);
                TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams("recom_goods",map,activity.getClass(),null));
            }catch (Exception e){
                ULog.e(e.getMessage());
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("spuId", String.valueOf(guessSpuView.get().id));
        Map<String, Object> onlyData = new HashMap();
        onlyData.put("goodsOrigin", "queryLikeSpu");
        bundle.putString("commonData", new Gson().toJson(onlyData));

        BehaviourTrace.setStartTracePoint(ActivityCollector.Companion.getCurrentTracePoint());
        activity.addTraceValue(activity.buildClassPageKey(GoodsDetailActivity.class, String.valueOf(guessSpuView.get().id)), "goodsOrigin", activity.formatString(R.string.string1_string2, "queryLikeSpu", guessSpuView.get().id));
        activity.pushActivityForResult(GoodsDetailActivity.class,bundle,0);
    });
}
