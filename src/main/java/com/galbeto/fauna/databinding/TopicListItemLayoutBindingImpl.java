/*
 * Binds one topic list row to a TopicListFragmentItemViewModel and an Integer position, filling
 * text, badges, up to three picture views, an avatar and two nested goods layouts. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the view groups whose masks overlap
 * them. Bits 0x1 to 0x20 belong to the six observables registered under local ids 0 to 5, 0x40 to
 * the position, 0x80 to the view model and 0x100 to a full invalidation. The two nested goods
 * bindings are invalidated, rebound and given the lifecycle owner along with this one.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.TopicDetailInfo;
import com.galbeto.fauna.api.entity.TopicPicInfo;
import com.galbeto.fauna.fragment.mainPage.viewModel.TopicListFragmentItemViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.DateUtils;

import java.util.List;

public class TopicListItemLayoutBindingImpl extends TopicListItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 28 is the total number of binding slots: indices 0 to 21 hold bound views, 22 and 23
        // hold the included goods layouts, and 24 to 27 hold views that only have ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // Both copies of the same goods layout are included inside the view at slot 14, which is
        // passed last to the super constructor, and their bindings land in slots 22 and 23.
        sIncludes.setIncludes(14,
            new String[]{"topic_list_item_goods_layout", "topic_list_item_goods_layout"},
            new int[]{22, 23},
            new int[] {com.galbeto.fauna.R.layout.topic_list_item_goods_layout, com.galbeto.fauna.R.layout.topic_list_item_goods_layout});
        // These views carry ids but no expressions, so they get slots 24 to 27 only so the
        // superclass can hold them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galbeto.fauna.R.id.item_root_view, 24);
        sViewsWithIds.put(com.galbeto.fauna.R.id.choose_btn_layout, 25);
        sViewsWithIds.put(com.galbeto.fauna.R.id.choose_btn, 26);
        sViewsWithIds.put(com.galbeto.fauna.R.id.divider, 27);
    }

    // views
    @NonNull
    private final LinearLayout itemRootLayout;
    @NonNull
    private final CircleImageView avatarImage;
    @NonNull
    private final LinearLayout goodsContainer2;
    @Nullable
    private final TopicListItemGoodsLayoutBinding firstGoodsLayout;
    @Nullable
    private final TopicListItemGoodsLayoutBinding secondGoodsLayout;
    @NonNull
    private final LinearLayout commentLayout;
    @NonNull
    private final TextView visitCountText;
    @NonNull
    private final LinearLayout commentCountLayout;
    @NonNull
    private final TextView commentCountText;
    @NonNull
    private final TextView nickNameText;
    @NonNull
    private final TextView publishTimeText;
    @NonNull
    private final ImageView topIcon;
    @NonNull
    private final ImageView excellentIcon;
    @NonNull
    private final TextView categoryText;
    @NonNull
    private final ImageView hotIcon;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView titleSpannedText;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x100, and
     * each mask built from input bits in executeBindings includes 0x100, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = -1L;

    public TopicListItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 28-slot array of views and included
        // bindings, using the include and id tables above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private TopicListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, matching the six cases handled in
        // onFieldChange. The remaining arguments hand the superclass its views by slot index.
        super(bindingComponent, root, 6, (android.widget.ImageView) bindings[20], (android.widget.LinearLayout) bindings[19], (android.widget.TextView) bindings[21], (android.widget.ImageView) bindings[26], (android.widget.LinearLayout) bindings[25], (android.view.View) bindings[27], (android.widget.ImageView) bindings[11], (android.widget.ImageView) bindings[12], (android.widget.ImageView) bindings[13], (android.widget.LinearLayout) bindings[24], (android.widget.LinearLayout) bindings[14]);
        // Each bound view's layout tag is cleared once the view is held in a field.
        this.topicImage.setTag(null);
        this.goodsContainer.setTag(null);
        this.goodsNameText.setTag(null);
        this.arrowImage.setTag(null);
        this.cartImage.setTag(null);
        this.iconImage.setTag(null);
        this.itemRootLayout = (LinearLayout) bindings[0];
        this.itemRootLayout.setTag(null);
        this.avatarImage = (CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.goodsContainer2 = (LinearLayout) bindings[10];
        this.goodsContainer2.setTag(null);
        this.firstGoodsLayout = (TopicListItemGoodsLayoutBinding) bindings[22];
        // Registers the included goods binding as a child of this binding. The child is later
        // rebound through executeBindingsOn.
        setContainedBinding(this.firstGoodsLayout);
        this.secondGoodsLayout = (TopicListItemGoodsLayoutBinding) bindings[23];
        setContainedBinding(this.secondGoodsLayout);
        this.commentLayout = (LinearLayout) bindings[15];
        this.commentLayout.setTag(null);
        this.visitCountText = (TextView) bindings[16];
        this.visitCountText.setTag(null);
        this.commentCountLayout = (LinearLayout) bindings[17];
        this.commentCountLayout.setTag(null);
        this.commentCountText = (TextView) bindings[18];
        this.commentCountText.setTag(null);
        this.nickNameText = (TextView) bindings[2];
        this.nickNameText.setTag(null);
        this.publishTimeText = (TextView) bindings[3];
        this.publishTimeText.setTag(null);
        this.topIcon = (ImageView) bindings[4];
        this.topIcon.setTag(null);
        this.excellentIcon = (ImageView) bindings[5];
        this.excellentIcon.setTag(null);
        this.categoryText = (TextView) bindings[6];
        this.categoryText.setTag(null);
        this.hotIcon = (ImageView) bindings[7];
        this.hotIcon.setTag(null);
        this.titleText = (TextView) bindings[8];
        this.titleText.setTag(null);
        this.titleSpannedText = (TextView) bindings[9];
        this.titleSpannedText.setTag(null);
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind of the row.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter or observable change that
        // arrives during the pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer position = mPosition;
        TopicListFragmentItemViewModel viewModel = mViewModel;
        int positionValue = 0;
        boolean picsNotNull = false;
        boolean visitNumNotNull = false;
        boolean commentNumNotNull = false;
        List<TopicPicInfo> pics = null;
        int topVisibility = 0;
        int excellentVisibility = 0;
        int hotVisibility = 0;
        SpuView secondSpuView = null;
        int secondSpuVisibility = 0;
        SpuView firstSpuView = null;
        int firstSpuVisibility = 0;
        String applaudCountString = null;
        Long commentNum = null;
        Long visitNum = null;
        String title = null;
        String categoryName = null;
        String userNickName = null;
        String publishTime = null;
        String userPhotoUrl = null;
        String firstPicUrl = null;
        String secondPicUrl = null;
        String thirdPicUrl = null;
        ReplyCommand onClickOpenDetail = null;
        ReplyCommand<View> clickImage = null;
        ReplyCommand onClickStore = null;
        ReplyCommand onClickApplaud = null;
        ReplyCommand onClickGoodsDetail = null;
        ReplyCommand onClickGoodsListDetail = null;
        Drawable avatarPlaceholder = null;
        Drawable likeDrawable = null;
        Spanned titleSpanned = null;

        // 0x140 is the position bit 0x40 or the full bit 0x100. safeUnbox turns a null position
        // into 0.
        if ((dirtyFlags & 0x140L) != 0) {
            positionValue = ViewDataBinding.safeUnbox(position);
        }

        // 0x1bf is the union of the six observable bits, the view model bit 0x80 and the full bit
        // 0x100. A position-only change (0x40) skips this whole block.
        if ((dirtyFlags & 0x1bfL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<Spanned> viewModelTitle = viewModel != null ? viewModel.content : null;
                // Registering under slot 0 replaces any listener from a previous view model's
                // field. A null view model leaves nothing registered, and titleSpanned stays null.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    titleSpanned = viewModelTitle.get();
                }
            }
            // The commands are plain fields. They are read only when the view model itself changes
            // or on a full rebind, so a command replaced on the same view model is not seen until
            // then.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                onClickOpenDetail = viewModel.openDetailCommand;
                onClickGoodsDetail = viewModel.firstSpuCommand;
                onClickGoodsListDetail = viewModel.secondSpuCommand;
                clickImage = viewModel.imageClickCommand;
                onClickApplaud = viewModel.applaudCommand;
                onClickStore = viewModel.storeClickCommand;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<SpuView> viewModelSecondSpu = viewModel != null ? viewModel.secondSpu : null;
                updateRegistration(1, viewModelSecondSpu);
                if (viewModelSecondSpu != null) {
                    secondSpuView = viewModelSecondSpu.get();
                }
                // A null SpuView hides the second goods layout. The bit ORed in records which
                // branch was taken.
                boolean secondSpuMissing = secondSpuView == null;
                dirtyFlags |= secondSpuMissing ? 0x4000L : 0x2000L;
                secondSpuVisibility = secondSpuMissing ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableLong viewModelApplaudCount = viewModel != null ? viewModel.applaudCount : null;
                updateRegistration(2, viewModelApplaudCount);
                // Concatenating with "" turns the long into text. A missing view model shows "0".
                applaudCountString = "" + (viewModelApplaudCount != null ? viewModelApplaudCount.get() : 0L);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<SpuView> viewModelFirstSpu = viewModel != null ? viewModel.firstSpu : null;
                updateRegistration(3, viewModelFirstSpu);
                if (viewModelFirstSpu != null) {
                    firstSpuView = viewModelFirstSpu.get();
                }
                boolean firstSpuMissing = firstSpuView == null;
                dirtyFlags |= firstSpuMissing ? 0x40000000000L : 0x20000000000L;
                firstSpuVisibility = firstSpuMissing ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableBoolean viewModelLiked = viewModel != null ? viewModel.applauded : null;
                updateRegistration(4, viewModelLiked);
                boolean liked = viewModelLiked != null ? viewModelLiked.get() : false;
                dirtyFlags |= liked ? 0x100000000000L : 0x80000000000L;
                // The liked flag picks the highlighted or the plain drawable. The drawable is
                // loaded through topicImage's resources.
                likeDrawable = ViewDataBinding.getDrawableFromResource(topicImage,
                        liked ? com.galbeto.fauna.R.drawable.ico_dianzan_hl : com.galbeto.fauna.R.drawable.ico_dianzan);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                // detail is a plain field and is not observed. Only the avatar drawable is
                // registered here, under slot 5.
                TopicDetailInfo detail = viewModel != null ? viewModel.detail : null;
                ObservableField<Drawable> viewModelAvatarDrawable = viewModel != null ? viewModel.avatar : null;
                updateRegistration(5, viewModelAvatarDrawable);

                // The detail-derived values are recomputed only for 0x80 or 0x100. An avatar-only
                // change (0x20) re-reads just the photo URL and placeholder below and leaves the
                // text fields untouched.
                if ((dirtyFlags & 0x180L) != 0) {
                    String gmtCreate = null;
                    String isTop = null;
                    String isExcellent = null;
                    String isHot = null;
                    if (detail != null) {
                        pics = detail.pics;
                        title = detail.title;
                        categoryName = detail.categoryName;
                        commentNum = detail.commentNum;
                        isTop = detail.isTop;
                        isExcellent = detail.isExcellent;
                        gmtCreate = detail.gmtCreate;
                        userNickName = detail.userNickName;
                        isHot = detail.isHot;
                        visitNum = detail.visitNum;
                    }
                    TopicPicInfo firstPic = null;
                    TopicPicInfo secondPic = null;
                    TopicPicInfo thirdPic = null;
                    if (pics != null) {
                        // getFromList returns null for an index past the list end. A list with one
                        // picture therefore yields null second and third entries.
                        thirdPic = ViewDataBinding.getFromList(pics, 2);
                        secondPic = ViewDataBinding.getFromList(pics, 1);
                        firstPic = ViewDataBinding.getFromList(pics, 0);
                    }
                    picsNotNull = pics != null;
                    commentNumNotNull = commentNum != null;
                    // Only the exact string "Y" counts. Null or any other value leaves the badge
                    // flag false.
                    boolean top = TextUtils.equals("Y", isTop);
                    boolean excellent = TextUtils.equals("Y", isExcellent);
                    // gmtCreate is null here whenever detail is missing.
                    publishTime = DateUtils.transformPublishTime(gmtCreate);
                    boolean hot = TextUtils.equals(isHot, "Y");
                    visitNumNotNull = visitNum != null;

                    // Each pair of branch bits records whether a nullable input was present, and
                    // later steps test these bits instead of the values. With pics present,
                    // 0x1000000, 0x40000000 and 0x400000000 gate the first, second and third
                    // picture checks.
                    if (picsNotNull) {
                        dirtyFlags |= 0x1000000L | 0x40000000L | 0x400000000L;
                    } else {
                        dirtyFlags |= 0x800000L | 0x20000000L | 0x200000000L;
                    }
                    if (commentNumNotNull) {
                        dirtyFlags |= 0x400L | 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x200L | 0x8000000000L;
                    }
                    dirtyFlags |= top ? 0x4000000L : 0x2000000L;
                    dirtyFlags |= excellent ? 0x1000000000L : 0x800000000L;
                    dirtyFlags |= hot ? 0x10000L : 0x8000L;
                    if (visitNumNotNull) {
                        dirtyFlags |= 0x100000L | 0x10000000L;
                    } else {
                        dirtyFlags |= 0x80000L | 0x8000000L;
                    }

                    String thirdImgUrl = thirdPic != null ? thirdPic.imgUrl : null;
                    String secondImgUrl = secondPic != null ? secondPic.imgUrl : null;
                    String firstImgUrl = firstPic != null ? firstPic.imgUrl : null;
                    topVisibility = top ? View.VISIBLE : View.GONE;
                    excellentVisibility = excellent ? View.VISIBLE : View.GONE;
                    hotVisibility = hot ? View.VISIBLE : View.GONE;
                    // An absent picture makes its URL the text "null" plus the suffix. The size
                    // checks below hide that picture's view.
                    thirdPicUrl = thirdImgUrl + "!M";
                    secondPicUrl = secondImgUrl + "!M";
                    firstPicUrl = firstImgUrl + "!M";
                }
                String userPhoto = detail != null ? detail.userPhoto : null;
                if (viewModelAvatarDrawable != null) {
                    avatarPlaceholder = viewModelAvatarDrawable.get();
                }
                // A missing userPhoto likewise becomes "null" followed by the suffix.
                userPhotoUrl = userPhoto + "!S";
            }
        }

        String visitNumString = null;
        // 0x100000 is set only when visitNum was non-null, so this conversion never sees null.
        if ((dirtyFlags & 0x100000L) != 0) {
            visitNumString = "" + visitNum;
        }

        boolean showFirstPic = false;
        boolean showSecondPic = false;
        boolean showThirdPic = false;
        // 0x441000000 is the union of the three pics-present bits. For example, a list of two
        // pictures gives picsSize 2, so the first and second pictures show and the third is hidden
        // because 2 > 2 is false.
        if ((dirtyFlags & 0x441000000L) != 0) {
            int picsSize = pics != null ? pics.size() : 0;
            showFirstPic = (dirtyFlags & 0x1000000L) != 0 && picsSize > 0;
            showThirdPic = (dirtyFlags & 0x400000000L) != 0 && picsSize > 2;
            showSecondPic = (dirtyFlags & 0x40000000L) != 0 && picsSize > 1;
        }

        String commentNumLabel = null;
        if ((dirtyFlags & 0x10000000000L) != 0) {
            commentNumLabel = "" + commentNum;
        }
        // Only positive counts show their row; the branch bits already exclude null. For example,
        // commentNum 0 keeps the label "0" but hides the row, while commentNum 5 shows "5".
        boolean showVisitNum = (dirtyFlags & 0x10000000L) != 0 && ViewDataBinding.safeUnbox(visitNum) > 0L;
        boolean showCommentNum = (dirtyFlags & 0x400L) != 0 && ViewDataBinding.safeUnbox(commentNum) > 0L;

        String visitNumLabel = null;
        int firstPicVisibility = 0;
        int visitCountVisibility = 0;
        int secondPicVisibility = 0;
        int thirdPicVisibility = 0;
        int commentCountVisibility = 0;
        if ((dirtyFlags & 0x180L) != 0) {
            // missing values fall back to hidden views and "0" labels
            if (!commentNumNotNull) {
                showCommentNum = false;
            }
            // With visitNum 12 the label is "12". With visitNum null, visitNumString was never
            // built and the label falls back to "0".
            visitNumLabel = visitNumNotNull ? visitNumString : "0";
            if (!picsNotNull) {
                showFirstPic = false;
            }
            if (!visitNumNotNull) {
                showVisitNum = false;
            }
            if (!picsNotNull) {
                showSecondPic = false;
            }
            if (!picsNotNull) {
                showThirdPic = false;
            }
            if (!commentNumNotNull) {
                commentNumLabel = "0";
            }
            // Each visibility is derived from its final flag once the null fallbacks above have
            // been applied.
            dirtyFlags |= showCommentNum ? 0x100000000L : 0x80000000L;
            dirtyFlags |= showFirstPic ? 0x4000000000L : 0x2000000000L;
            dirtyFlags |= showVisitNum ? 0x400000L : 0x200000L;
            dirtyFlags |= showSecondPic ? 0x1000L : 0x800L;
            dirtyFlags |= showThirdPic ? 0x40000L : 0x20000L;
            commentCountVisibility = showCommentNum ? View.VISIBLE : View.GONE;
            firstPicVisibility = showFirstPic ? View.VISIBLE : View.GONE;
            visitCountVisibility = showVisitNum ? View.VISIBLE : View.GONE;
            secondPicVisibility = showSecondPic ? View.VISIBLE : View.GONE;
            thirdPicVisibility = showThirdPic ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x190L) != 0) {
            // topicImage shows the liked or unliked drawable. It rebinds when the liked observable
            // or the view model changes.
            ImageViewBindingAdapter.setImageDrawable(this.topicImage, likeDrawable);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // goodsContainer clicks run the applaud command. arrowImage, cartImage and iconImage
            // show the first, second and third pictures and share imageClickCommand.
            ViewBindingAdapter.clickCommand(this.goodsContainer, onClickApplaud);
            this.arrowImage.setVisibility(firstPicVisibility);
            ViewBindingAdapter.viewClickCommand(this.arrowImage, clickImage);
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.arrowImage, firstPicUrl, 0, null, null, null);
            this.cartImage.setVisibility(secondPicVisibility);
            ViewBindingAdapter.viewClickCommand(this.cartImage, clickImage);
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.cartImage, secondPicUrl, 0, null, null, null);
            this.iconImage.setVisibility(thirdPicVisibility);
            ViewBindingAdapter.viewClickCommand(this.iconImage, clickImage);
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.iconImage, thirdPicUrl, 0, null, null, null);
            ViewBindingAdapter.clickCommand(this.itemRootLayout, onClickOpenDetail);
            ViewBindingAdapter.clickCommand(this.avatarImage, onClickStore);
            // goodsContainer2 follows the first picture's visibility, so it is hidden when there
            // are no pictures.
            this.goodsContainer2.setVisibility(firstPicVisibility);
            this.firstGoodsLayout.setClickCommand(onClickGoodsDetail);
            this.secondGoodsLayout.setClickCommand(onClickGoodsListDetail);
            // commentLayout follows the visit count's visibility, while commentCountLayout follows
            // the comment count's visibility.
            this.commentLayout.setVisibility(visitCountVisibility);
            TextViewBindingAdapter.setText(this.visitCountText, visitNumLabel);
            this.commentCountLayout.setVisibility(commentCountVisibility);
            TextViewBindingAdapter.setText(this.commentCountText, commentNumLabel);
            TextViewBindingAdapter.setText(this.nickNameText, userNickName);
            TextViewBindingAdapter.setText(this.publishTimeText, publishTime);
            this.topIcon.setVisibility(topVisibility);
            this.excellentIcon.setVisibility(excellentVisibility);
            TextViewBindingAdapter.setText(this.categoryText, categoryName);
            this.hotIcon.setVisibility(hotVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // goodsNameText shows the applaud count.
            TextViewBindingAdapter.setText(this.goodsNameText, applaudCountString);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The position value is used as both width and height of each picture view. A null
            // position gives 0.
            ViewBindingAdapter.setViewSize(this.arrowImage, positionValue, positionValue);
            ViewBindingAdapter.setViewSize(this.cartImage, positionValue, positionValue);
            ViewBindingAdapter.setViewSize(this.iconImage, positionValue, positionValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The observed avatar drawable is passed as the last argument to loadImage. This step
            // reruns on an avatar, view model or full change.
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.avatarImage, userPhotoUrl, 0, null, null, avatarPlaceholder);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The child's root visibility is set before its SpuView, so a null first SpuView hides
            // the whole first goods layout.
            this.firstGoodsLayout.getRoot().setVisibility(firstSpuVisibility);
            this.firstGoodsLayout.setSpuView(firstSpuView);
        }
        // Only a full invalidation sets hidden to true on both goods layouts. A view model change
        // alone does not repeat it.
        if ((dirtyFlags & 0x100L) != 0) {
            this.firstGoodsLayout.setHidden(Boolean.valueOf(true));
            this.secondGoodsLayout.setHidden(Boolean.valueOf(true));
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.secondGoodsLayout.getRoot().setVisibility(secondSpuVisibility);
            this.secondGoodsLayout.setSpuView(secondSpuView);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.titleSpannedText, titleSpanned);
        }
        // Child bindings run after this pass, so the SpuView, command and hidden values set above
        // apply in the same frame.
        executeBindingsOn(firstGoodsLayout);
        executeBindingsOn(secondGoodsLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed. 0x100 reaches every view group mask,
                // and both children are invalidated too, so the whole row and its goods layouts
                // rebind.
                mDirtyFlags = 0x100L;
        }
        firstGoodsLayout.invalidateAll();
        secondGoodsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either goods child also counts, so a caller waiting for this row
            // sees their updates as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstGoodsLayout.hasPendingBindings()) {
            return true;
        }
        if (secondGoodsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 100 and 83 are the ids this binding answers for the position and the view model. Any
        // other id returns false so the caller knows the variable does not belong here, and a
        // value of the wrong type fails the cast.
        if (100 == variableId) {
            setPosition((Integer) variable);
        }
        else if (83 == variableId) {
            setViewModel((TopicListFragmentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // 0x40 is only in the 0x140 mask, so a new position only resizes the three picture
            // views.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TopicListFragmentItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every view-model-dependent mask. Replacing the view model re-reads all
            // its fields and re-registers all six observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstGoodsLayout.setLifecycleOwner(lifecycleOwner);
        this.secondGoodsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each slot
        // n sets bit 1 << n. An unknown slot returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeSpanned((android.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 1 :
                return onChangeSecondSpu((android.databinding.ObservableField<com.galbeto.fauna.api.entity.SpuView>) object, fieldId);
            case 2 :
                return onChangeApplaudCount((android.databinding.ObservableLong) object, fieldId);
            case 3 :
                return onChangeFirstSpu((android.databinding.ObservableField<com.galbeto.fauna.api.entity.SpuView>) object, fieldId);
            case 4 :
                return onChangeLiked((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeAvatarDrawable((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpanned(android.databinding.ObservableField<android.text.Spanned> ViewModelTitle, int fieldId) {
        // fieldId 0 signals a change of the observable's whole value. Other ids are ignored and no
        // rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                // 0x1 reaches only the 0x181 step, so only titleSpannedText is rebound.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeSecondSpu(android.databinding.ObservableField<com.galbeto.fauna.api.entity.SpuView> ViewModelSecondSpu, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                // Slot 1 sets 0x2, which reruns only the second goods layout's visibility and
                // SpuView.
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeFirstSpu(android.databinding.ObservableField<com.galbeto.fauna.api.entity.SpuView> ViewModelFirstSpu, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                // Slot 3 sets 0x8, which reruns only the first goods layout's visibility and
                // SpuView.
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeApplaudCount(android.databinding.ObservableLong ViewModelApplaudCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                // Slot 2 sets 0x4, which reruns only the applaud count text.
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeLiked(android.databinding.ObservableBoolean ViewModelLiked, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                // Slot 4 sets 0x10, which reruns only the liked drawable on topicImage.
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeAvatarDrawable(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelAvatarDrawable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                // Slot 5 sets 0x20, which reloads the avatar with the new placeholder.
                mDirtyFlags |= 0x20L;
        }
        return true;
    }
}
