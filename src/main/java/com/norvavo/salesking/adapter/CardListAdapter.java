/*
 * Shows business-card records in a BaseQuickAdapter list and chooses each row's layout from the
 * card's type string. The multi-type delegate parses that string to pick a layout, and convert
 * switches on the same string to fill the row. Pending (0) and type-4 cards show an upload time
 * and front/back thumbnails whose taps are reported as child clicks. Rejected (3) cards show a
 * message and push time, and normal (1) cards show name, company and job. The adapter registers
 * itself as the base click listener and forwards each click, with the tapped card, to the listener
 * set through its own setters.
 */
package com.norvavo.salesking.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norvavo.salesking.R;
import com.norvavo.salesking.database.table.card;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.GlideUtils;

import java.util.List;

public class CardListAdapter extends BaseQuickAdapter<card, BaseViewHolder> implements
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

  private OnItemClickListener mItemListener;
  private OnItemChildClickListener mItemChlidListener;

  /**
   * Holds only the type of the card bound most recently. convert overwrites it on each call.
   */
  private String cardType;

  /**
   * The base class is built with no data, and the given list is then installed through setNewData.
   */
  public CardListAdapter(List<card> data) {
    super(null);
    setNewData(data);

    //MultiTypeDelegate拉取不同的文件
    setMultiTypeDelegate(new MultiTypeDelegate<card>() {

      @Override
      protected int getItemType(card card) {
        // The type string is parsed as an int, so "3" maps to item_rejection. A null or
        // non-numeric type throws NumberFormatException.
        return Integer.parseInt(card.getCustomer_business_card_type());
      }
    });

    // Types 0 and 4 share item_card_validating, so that layout must contain the thumbnail and
    // upload-time ids used by convert and putPicture.
    getMultiTypeDelegate()
        .registerItemType(0, R.layout.item_card_validating)
        .registerItemType(1, R.layout.item_card)
        .registerItemType(3, R.layout.item_rejection)
        .registerItemType(4, R.layout.item_card_validating);

  }

  @Override
  protected void convert(BaseViewHolder holder, card item) {
    /*
     * 因為多種類別,需要不同的方式去處理卡片的資訊
     * 所以採用switch去跳。
     */
    cardType = item.getCustomer_business_card_type();
    switch (cardType) {
      //待驗證/待上傳
      case "0":
        if ("232".equals(item.getCustomer_business_card_id())) {
          DebugUtil.d("error", "error");
        }
        // Type 0 shows the created date and type 4 shows the edited date, both in the same
        // i_reje_tvUploadTime view.
        holder.setText(R.id.i_reje_tvUploadTime, item.getCustomer_business_card_created_date());
        // Registering the two thumbnails makes taps on them arrive in onItemChildClick, not
        // onItemClick.
        holder.addOnClickListener(R.id.i_card_inva_ivThumbnailFront,
            R.id.i_card_inva_ivThumbnailBack);
        putPicture(holder, item);
        break;
      //退件
      case "3":
        holder.setText(R.id.i_reje_tvMessage, item.getMsg());
        holder.setText(R.id.i_reje_tvUploadTime, item.getPush_time());
        break;
      //正常狀態
      case "1":
        holder.setText(R.id.i_card_tvName, item.getCustomer_business_card_name());
        holder.setText(R.id.i_card_tvCompany, item.getCustomer_business_card_company());
        holder.setText(R.id.i_card_tvJob, item.getCustomer_business_card_job());
        break;
      //其他狀態
      case "4":
        holder.setText(R.id.i_reje_tvUploadTime, item.getCustomer_business_card_edited_date());
        holder.addOnClickListener(R.id.i_card_inva_ivThumbnailFront,
            R.id.i_card_inva_ivThumbnailBack);
        putPicture(holder, item);
        break;
      default:
        break;
    }
  }

  /**
   * 添加圖片處理。
   */
  public void putPicture(BaseViewHolder holder, card item){
    // The front image always loads from getImage_front. The back image is null/empty-checked, and
    // each branch sets the back view's background. That matters because recycled holders would
    // otherwise keep the grey fill from an earlier card.
    Glide.with(mContext)
        .load(item.getImage_front())
        .apply(GlideUtils.thumbnailOptions(mContext))
        .into((ImageView) holder.getView(R.id.i_card_inva_ivThumbnailFront));

    if (TextUtils.isEmpty(item.getImage_back())) {
      holder.setBackgroundColor(R.id.i_card_inva_ivThumbnailBack, mContext.getResources()
          .getColor(R.color.__material_grey_400));

      Glide.with(mContext)
          .load(R.drawable.vec_noimg_placeholder_large)
          .apply(GlideUtils.thumbnailOptions(mContext))
          .into((ImageView) holder.getView(R.id.i_card_inva_ivThumbnailBack));
    } else {
      holder.setBackgroundColor(R.id.i_card_inva_ivThumbnailBack,
          mContext.getResources().getColor(android.R.color.transparent));

      Glide.with(mContext)
          .load(item.getImage_back())
          .apply(GlideUtils.thumbnailOptions(mContext))
          .into((ImageView) holder.getView(R.id.i_card_inva_ivThumbnailBack));
    }
  }

  //item子元素的監聽
  public void setOnItemChildClickListener(OnItemChildClickListener listener) {
    // This adapter is registered as the base listener even when listener is null. In that case
    // onItemChildClick simply does nothing.
    super.setOnItemChildClickListener(this);
    this.mItemChlidListener = listener;
  }

  //item的監聽
  public void setOnItemClickListener(OnItemClickListener listener) {
    // Same routing as the child-click setter: the base sees this adapter, and the caller's
    // listener is kept in mItemListener.
    super.setOnItemClickListener(this);
    this.mItemListener = listener;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (mItemListener != null) {
      // Forwards the click with the card at that position, so listeners need not look the card up
      // themselves.
      mItemListener.onCardItemClick(this, view, position, getItem(position));
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (mItemChlidListener != null) {
      mItemChlidListener.onCardItemChildClick(this, view, position, getItem(position));
    }
  }

  /**
   * Gets whole-row taps from onItemClick, with the adapter and the tapped card.
   */
  public interface OnItemClickListener {

    void onCardItemClick(CardListAdapter adapter, View v, int position, card item);
  }

  /**
   * Gets taps on registered child views, such as the thumbnails, with the adapter and the card.
   */
  public interface OnItemChildClickListener {

    void onCardItemChildClick(CardListAdapter adapter, View v, int position, card item);
  }
}
