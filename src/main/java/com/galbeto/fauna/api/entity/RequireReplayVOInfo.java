/*
 * Groups one store's replies to a request with that store's remark and remark pictures.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class RequireReplayVOInfo implements Serializable{

    public StoreInfo storeVO;

    public String remark;

    public List<ReplyInfo> replyList;

    public List<PictureInfo> remarkImgList;
}
