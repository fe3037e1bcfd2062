/*
 * Concrete binding that copies TopicDetailInfo fields onto the topic item's views, tracking
 * pending work in a 64-bit dirty-flag word. setTopicInfo and invalidateAll set bits under the
 * instance lock and request a rebind. executeBindings later takes and clears those bits, derives
 * display values (publish time, drawables and visibilities from "Y" flags, counts with "0"
 * fallbacks, image URLs with size suffixes) and writes them to the views. The constructor relies
 * on mapBindings filling the bindings array at fixed indexes before any field is assigned. Only
 * bits 0x1 and 0x2 decide whether views are written; the higher bits record which branch each
 * condition took within one pass.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.TopicDetailInfo;
import com.galbeto.fauna.api.entity.TopicPicInfo;
import com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter;
import com.galbeto.fauna.util.DateUtils;

import java.util.List;

public class TopicSquareTopicItemLayoutBindingImpl extends TopicSquareTopicItemLayoutBinding  {

    /**
     * No included sub-layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression are registered at slots 15 to 21; slots 0
     * to 14 hold the views that do have expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_root_view, 15);
        sViewsWithIds.put(R.id.choose_btn_layout, 16);
        sViewsWithIds.put(R.id.choose_btn, 17);
        sViewsWithIds.put(R.id.product_layout, 18);
        sViewsWithIds.put(R.id.applaud_layout, 19);
        sViewsWithIds.put(R.id.applaud_num, 20);
        sViewsWithIds.put(R.id.divider, 21);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CircleImageView mboundView1;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout picLayout;

    public TopicSquareTopicItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree into a 22-slot array: 15 expression slots plus the 7 id-only
        // views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private TopicSquareTopicItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so nothing is ever reported to onFieldChange; the indexes
        // pick, for example, likeIcon from slot 14 and the three pictures from slots 9 to 11.
        super(bindingComponent, root, 0
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[20]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[16]
            , (View) bindings[21]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[18]
            );
        // Clears the binding tags left by the layout on each expression view, leaving the tag free
        // for app code.
        this.likeIcon.setTag(null);
        this.topicPic1.setTag(null);
        this.topicPic2.setTag(null);
        this.topicPic3.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.picLayout = (LinearLayout) bindings[8];
        this.picLayout.setTag(null);
        // Links the root view to this binding so later bind or lookup calls on the root find this
        // instance.
        setRootTag(root);
        // Forces a first full bind; this also replaces the all-ones initial flag value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending 0x1 bit is dropped, which changes
                // nothing because every write is gated on the combined mask 0x3.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including leftover branch bits, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 41 is handled; any other id returns false so the caller knows it was
        // ignored, and a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        // 41 is the variable id of topicInfo
        if (41 == variableId) {
            setTopicInfo((TopicDetailInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopicInfo(@Nullable TopicDetailInfo topicInfo) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 also reads the
        // new value.
        this.topicInfo = topicInfo;
        synchronized(this) {
            // OR keeps any bits already pending, such as 0x2 from invalidateAll.
            dirtyFlags |= 0x1L;
        }
        // Informs property-change callbacks registered on this binding that id 41 changed.
        notifyPropertyChanged(41);
        // Schedules executeBindings instead of running it here, so several changes can merge into
        // one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: a setTopicInfo arriving mid-pass sets fresh bits and
        // causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on a single object even if the field is
        // replaced concurrently.
        TopicDetailInfo topicInfo = this.topicInfo;
        Long topicInfoVisitNum = null;
        String topicInfoCategoryName = null;
        String topicInfoUserNickName = null;
        List<TopicPicInfo> topicInfoPics = null;
        String publishTime = null;
        String topicInfoContent = null;
        boolean visitNumNotNull = false;
        boolean commentNumNotNull = false;
        boolean picsNotNull = false;
        Drawable applaudDrawable = null;
        String pic2Url = null;
        int hotVisibility = 0;
        Long topicInfoCommentNum = null;
        String pic0Url = null;
        String pic1Url = null;
        String avatarUrl = null;
        String topicInfoTitle = null;

        // Every derived value is recomputed when either the data bit or the invalidate bit is set;
        // with neither, all locals keep their defaults and no view is written.
        if ((dirtyFlags & 0x3L) != 0) {
                String topicInfoGmtCreate = null;
                String topicInfoIsApplauded = null;
                String topicInfoUserPhoto = null;
                String topicInfoIsHot = null;

                // With a null topicInfo every read below stays null, and string concatenation then
                // turns the avatar URL into the text null followed by !S.
                if (topicInfo != null) {
                    // read topicInfo.gmtCreate
                    topicInfoGmtCreate = topicInfo.gmtCreate;
                    // read topicInfo.isApplauded
                    topicInfoIsApplauded = topicInfo.isApplauded;
                    // read topicInfo.title
                    topicInfoTitle = topicInfo.title;
                    // read topicInfo.visitNum
                    topicInfoVisitNum = topicInfo.visitNum;
                    // read topicInfo.categoryName
                    topicInfoCategoryName = topicInfo.categoryName;
                    // read topicInfo.userNickName
                    topicInfoUserNickName = topicInfo.userNickName;
                    // read topicInfo.commentNum
                    topicInfoCommentNum = topicInfo.commentNum;
                    // read topicInfo.userPhoto
                    topicInfoUserPhoto = topicInfo.userPhoto;
                    // read topicInfo.pics
                    topicInfoPics = topicInfo.pics;
                    // read topicInfo.content
                    topicInfoContent = topicInfo.content;
                    // read topicInfo.isHot
                    topicInfoIsHot = topicInfo.isHot;
                }

                // read DateUtils.transformPublishTime(topicInfo.gmtCreate)
                publishTime = DateUtils.transformPublishTime(topicInfoGmtCreate);
                // read TextUtils.equals(topicInfo.isApplauded, "Y")
                boolean isApplaudedEqualY = TextUtils.equals(topicInfoIsApplauded, "Y");
                // read topicInfo.visitNum != null
                visitNumNotNull = topicInfoVisitNum != null;
                // read topicInfo.commentNum != null
                commentNumNotNull = topicInfoCommentNum != null;
                // read topicInfo.userPhoto + "!S"
                avatarUrl = topicInfoUserPhoto + "!S";
                // read topicInfo.pics != null
                picsNotNull = topicInfoPics != null;
                // read TextUtils.equals(topicInfo.isHot, "Y")
                boolean isHotEqualY = TextUtils.equals(topicInfoIsHot, "Y");
            // Records the applaud branch: 0x20 when isApplauded equals "Y", otherwise 0x10; the
            // repeated 0x3 test is always true inside this block.
            if((dirtyFlags & 0x3L) != 0) {
                if(isApplaudedEqualY) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(visitNumNotNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(commentNumNotNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // A non-null pics list sets one bit for each of the three later size comparisons
            // (0x80, 0x8000, 0x200000); a null list sets the matching "null" bits instead.
            if((dirtyFlags & 0x3L) != 0) {
                if(picsNotNull) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isHotEqualY) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // Each slot stays null unless the list has an element at that index.
                TopicPicInfo topicInfoPics0 = null;
                TopicPicInfo topicInfoPics2 = null;
                TopicPicInfo topicInfoPics1 = null;
                // getFromList returns null for an index outside the list, so a one-picture list
                // leaves pics1 and pics2 null.
                if (topicInfoPics != null) {
                    // read topicInfo.pics[0]
                    topicInfoPics0 = ViewDataBinding.getFromList(topicInfoPics, 0);
                    // read topicInfo.pics[2]
                    topicInfoPics2 = ViewDataBinding.getFromList(topicInfoPics, 2);
                    // read topicInfo.pics[1]
                    topicInfoPics1 = ViewDataBinding.getFromList(topicInfoPics, 1);
                }

                // read isApplauded ? R.drawable.ico_dianzan_hl : R.drawable.ico_dianzan
                applaudDrawable = isApplaudedEqualY ? ViewDataBinding.getDrawableFromResource(likeIcon, R.drawable.ico_dianzan_hl) : ViewDataBinding.getDrawableFromResource(likeIcon, R.drawable.ico_dianzan);
                // read isHot ? View.VISIBLE : View.GONE
                hotVisibility = isHotEqualY ? View.VISIBLE : View.GONE;

                // read topicInfo.pics[n].imgUrl
                String topicInfoPics0ImgUrl = topicInfoPics0 != null ? topicInfoPics0.imgUrl : null;
                // A missing picture object gives a null image URL rather than an exception.
                String topicInfoPics2ImgUrl = topicInfoPics2 != null ? topicInfoPics2.imgUrl : null;
                String topicInfoPics1ImgUrl = topicInfoPics1 != null ? topicInfoPics1.imgUrl : null;

                // read topicInfo.pics[n].imgUrl + "!M"
                pic0Url = topicInfoPics0ImgUrl + "!M";
                // Concatenation with a null URL yields null!M; for a one-picture list, pic1Url and
                // pic2Url take that value, but their views are hidden further down.
                pic2Url = topicInfoPics2ImgUrl + "!M";
                pic1Url = topicInfoPics1ImgUrl + "!M";
        }

        // read "" + topicInfo.visitNum
        String visitNumText = (dirtyFlags & 0x2000L) != 0 ? "" + topicInfoVisitNum : null;
        // read "" + topicInfo.commentNum
        String commentNumText = null;
        // Built only when commentNum is non-null, for example a count of 5 gives "5"; otherwise
        // the "0" fallback applies below.
        if ((dirtyFlags & 0x80000L) != 0) {
            commentNumText = "" + topicInfoCommentNum;
        }

        // Defaults of false stand when pics is null, since the size is then never read.
        boolean picsSizeGreaterThan1 = false;
        boolean picsSizeGreaterThan2 = false;
        boolean picsSizeGreaterThan0 = false;
        // The mask combines the three pics-non-null bits, so the size is read only when at least
        // one of them is set.
        if ((dirtyFlags & 0x208080L) != 0) {
                // read topicInfo.pics.size()
                int topicInfoPicsSize = topicInfoPics != null ? topicInfoPics.size() : 0;
                // Each comparison needs its own gating bit; for example, two pictures give greater
                // than 0 true, greater than 1 true and greater than 2 false.
                picsSizeGreaterThan1 = (dirtyFlags & 0x8000L) != 0 && topicInfoPicsSize > 1;
                picsSizeGreaterThan2 = (dirtyFlags & 0x200000L) != 0 && topicInfoPicsSize > 2;
                picsSizeGreaterThan0 = (dirtyFlags & 0x80L) != 0 && topicInfoPicsSize > 0;
        }

        int pic0Visibility = 0;
        int pic1Visibility = 0;
        int pic2Visibility = 0;
        String visitNumDisplay = null;
        // Resolves the fallbacks: a null pics list forces all three size comparisons to false, and
        // a null visit count displays "0".
        if ((dirtyFlags & 0x3L) != 0) {
                if (!picsNotNull) {
                    picsSizeGreaterThan0 = false;
                }
                // read topicInfo.visitNum != null ? "" + topicInfo.visitNum : "0"
                visitNumDisplay = visitNumNotNull ? visitNumText : "0";
                if (!picsNotNull) {
                    picsSizeGreaterThan1 = false;
                }
                // read topicInfo.commentNum != null ? "" + topicInfo.commentNum : "0"
                if (!commentNumNotNull) {
                    // A null comment count displays "0" instead of empty text.
                    commentNumText = "0";
                }
                if (!picsNotNull) {
                    picsSizeGreaterThan2 = false;
                }
            // Records the outcome of each size comparison as a pair of branch bits, for example
            // 0x8 or 0x4 for the greater-than-0 check.
            if((dirtyFlags & 0x3L) != 0) {
                if(picsSizeGreaterThan0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(picsSizeGreaterThan1) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(picsSizeGreaterThan2) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read topicInfo.pics.size() > 0 ? View.VISIBLE : View.GONE
                pic0Visibility = picsSizeGreaterThan0 ? View.VISIBLE : View.GONE;
                // read topicInfo.pics.size() > 1 ? View.VISIBLE : View.GONE
                pic1Visibility = picsSizeGreaterThan1 ? View.VISIBLE : View.GONE;
                // read topicInfo.pics.size() > 2 ? View.VISIBLE : View.GONE
                pic2Visibility = picsSizeGreaterThan2 ? View.VISIBLE : View.GONE;
        }
        else {
                // Without a change bit no view is written below, so the comment text is simply
                // discarded.
                commentNumText = null;
        }

        // All view writes share the 0x3 gate, so every view is refreshed together on each real
        // change.
        if ((dirtyFlags & 0x3L) != 0) {
            // Shows the highlighted applaud drawable when isApplauded is "Y" and the plain one
            // otherwise.
            ImageViewBindingAdapter.setImageDrawable(this.likeIcon, applaudDrawable);
            // topicPic1, topicPic2 and topicPic3 show pics[0], pics[1] and pics[2]; each becomes
            // GONE when the list is too short for its index.
            this.topicPic1.setVisibility(pic0Visibility);
            // The image load is requested even for a hidden picture, in which case the URL may be
            // the null!M text derived above.
            ViewBindingAdapter.loadImage(this.topicPic1, pic0Url, 0, true, null, null);
            this.topicPic2.setVisibility(pic1Visibility);
            ViewBindingAdapter.loadImage(this.topicPic2, pic1Url, 0, true, null, null);
            this.topicPic3.setVisibility(pic2Visibility);
            ViewBindingAdapter.loadImage(this.topicPic3, pic2Url, 0, true, null, null);
            // The avatar load passes the bundled default avatar drawable as its final argument.
            ViewBindingAdapter.loadImage(this.mboundView1, avatarUrl, 0, null, null, ViewDataBinding.getDrawableFromResource(mboundView1, R.drawable.em_default_avatar));
            // Visit count text, or "0" when the count is null.
            TextViewBindingAdapter.setText(this.mboundView12, visitNumDisplay);
            TextViewBindingAdapter.setText(this.mboundView13, commentNumText);
            TextViewBindingAdapter.setText(this.mboundView2, topicInfoUserNickName);
            TextViewBindingAdapter.setText(this.mboundView3, publishTime);
            TextViewBindingAdapter.setText(this.mboundView4, topicInfoCategoryName);
            // The hot marker is VISIBLE only when isHot equals "Y" and GONE otherwise.
            this.mboundView5.setVisibility(hotVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, topicInfoTitle);
            TextViewBindingAdapter.setText(this.mboundView7, topicInfoContent);
            // The picture row follows the first picture's visibility, so it collapses completely
            // when there are no pictures.
            this.picLayout.setVisibility(pic0Visibility);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topicInfo
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): topicInfo.pics.size() > 0 is false
        flag 3 (0x8L): topicInfo.pics.size() > 0 is true
        flag 4 (0x10L): TextUtils.equals(topicInfo.isApplauded, "Y") is false
        flag 5 (0x20L): TextUtils.equals(topicInfo.isApplauded, "Y") is true
        flag 6 (0x40L): topicInfo.pics == null, for the size > 0 check
        flag 7 (0x80L): topicInfo.pics != null, for the size > 0 check
        flag 8 (0x100L): TextUtils.equals(topicInfo.isHot, "Y") is false
        flag 9 (0x200L): TextUtils.equals(topicInfo.isHot, "Y") is true
        flag 10 (0x400L): topicInfo.pics.size() > 2 is false
        flag 11 (0x800L): topicInfo.pics.size() > 2 is true
        flag 12 (0x1000L): topicInfo.visitNum == null
        flag 13 (0x2000L): topicInfo.visitNum != null
        flag 14 (0x4000L): topicInfo.pics == null, for the size > 1 check
        flag 15 (0x8000L): topicInfo.pics != null, for the size > 1 check
        flag 16 (0x10000L): topicInfo.pics.size() > 1 is false
        flag 17 (0x20000L): topicInfo.pics.size() > 1 is true
        flag 18 (0x40000L): topicInfo.commentNum == null
        flag 19 (0x80000L): topicInfo.commentNum != null
        flag 20 (0x100000L): topicInfo.pics == null, for the size > 2 check
        flag 21 (0x200000L): topicInfo.pics != null, for the size > 2 check
    flag mapping end*/
}
