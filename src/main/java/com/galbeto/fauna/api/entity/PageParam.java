package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class PageParam implements Serializable {

    /**
     * Every field is a reference type, so any filter that is not set stays null.
     */
    public Long commentId; //评论ID

    public String msgType; //request登录授权查询参数

    public Integer pageSize;//每页大小

    public Long objId; //点赞的对象id

    /**
     * A boxed Integer, unlike most coded fields here, which are strings, so compare it as a
     * number.
     */
    public Integer validStatus; //晒图生命周期 1-正式 2-草稿 3-删除 4-审核中

    public String platType; //平台码 1:app, 2:微信, 3:qq

    public List<Long> orderIdList; //订单id集合

    public String draftStatus; //查询草稿状态 1-未变更未提交 2-未变更已提交 3-有变更未提交 4-有变更已提交 5-已删除

    public String keyword; //查询文案

    public String pointType; //积分操作类型 1-评论 2-晒图 3-收藏 4-关注 5-好评 6-累计积分 7-累计消费 8-积分清零

    public Long liveRoomId; //直播间id

    public String isRay; //是否雷雅类型 1-否,2-是

    public String searchKey; //搜索关键字-客户信息栏

    public String saleParam; //销售参数 1-热卖榜,2-销量排行,3-收藏排行,默认按销售额排序

    public List<Long> filterSpuIds; //需要过滤的SPU ids

    public String queryString; //查询字符串 accountName=string&accountType=QZ&g-recaptcha-response=xxx

    public List<SearchSortsParam> sorts; //排序

    public List<SearchFilterParam> filters; //筛选条件

    public Long categoryId; //类目ID

    public List<Integer> catIdList;

    public Long sectionId;

    public Long spuId;

    public Integer start; //页码 pageNo或者page请求参数 默认1

    public String isHot; //是否热门类型 1-否,2-是

    public String commonPart; // 类目 1-是,2-否

    public String sortType; //排序方式 只对sales生效 跟随pageNo或者page请求参数 e.g.: lastPage/ asc/ desc

    public Long storeId; //商铺编号


    public Long userId; //用户ID

    public String text; //内容

    public String appName; //请求来源应用名称

    public String navKey; //菜单Key

    public List<String> statuses; //为产品要求，状态可以有多个

    public String settlementStatus; //操作结算状态 TG-提供货源，JS-结算完成

    public String sortName; //请求参数排序字段 weight，sales，createAt，默认weight

    public String goodsName; //商品名称

    public String tradeType; //交易类型 JX-经销，ZD-自动结算

    /**
     * brandId is an Integer, while the other ids in this class are Long.
     */
    public Integer brandId; //品牌id

    public String settlementType; //操作结算类型 TG-提供货源，CC-零售出仓

    public String goodsType; //商品类型 null或2-全部,1-热卖榜,2-销量排行,3-收藏排行,4-爆款排行,5-寄卖商品,6-平台商品,7-百货商品

    public String monthTime; //操作结算月份

    /**
     * The same code can mean different states in different groups. For example, 2 appears both as
     * payment confirmed and as awaiting shipment, so read a code together with its group.
     */
    public String orderStatus; //订单状态【轻订支付】待支付：1 支付中：10 支付已确认：2 支付完成：6【轻订发货】 待发货:2 部分发货待收货:3 全部发货待收货:4【轻订完成】 交易完成:4 交易取消:6

    public String isSelf; //请求标识，如生成信息流生成标识 1-是,2-否

    public String origin; //货源 1-良品优选，2-平台商品

    public String valid; //支付中签约状态标记（无签约填0，已签约未支付可复用填1）
}
