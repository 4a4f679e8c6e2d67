/*
 * Supplies the cells of a bookshelf grid of e-paper items, kept in an in-memory list. Callers fill
 * the list with add and empty it with removeAll. getView inflates a cell only when no recycled
 * view is given and sizes it to a third of the screen width and a quarter of its height. On every
 * bind it then picks shelf decorations by column (position % 3) and loads the cover from a local
 * file or, failing that, from the item's image URL. It also shows a downloaded mark when the book
 * file is present under the app's external files directory.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvavo.salesking.R;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.pojo.BookShelfItem;
import com.norvavo.salesking.utils.DebugUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookShelfAdapter extends BaseAdapter {

  private Context context;
  private List<BookShelfItem> list;
  /**
   * This is the directory for downloaded book files: the external files dir plus
   * "/Salesking/book". CoverPath is its "cover" subdirectory. Both are built once, in the
   * constructor.
   */
  private String FilePath;
  private String CoverPath;
  /**
   * These are the screen dimensions passed in by the caller. getView uses them only to size new
   * cells.
   */
  int width;
  int height;


  public BookShelfAdapter(Context context, int screenWidth, int screenHeight) {
    this.context = context;
    this.list = new ArrayList<>();
    width = screenWidth;
    height = screenHeight;
    FilePath = SysApplication.getAppContext()
        .getExternalFilesDir(null) + "/Salesking/book";
    CoverPath = FilePath + "/cover";
  }

  /**
   * The list is changed without notifyDataSetChanged, so the caller must call it for the grid to
   * show the change.
   */
  public void add(BookShelfItem item) {
    list.add(item);
  }

  public void removeAll() {
    list.clear();
  }

  /**
   * Returns the adapter's own list rather than a copy. Changes made through it affect the rows
   * directly.
   */
  public List<BookShelfItem> getList() {
    return list;
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public Object getItem(int location) {
    return list.get(location);
  }

  @Override
  public long getItemId(int position) {
    // Every position reports id 0.
    return 0;
  }

  @Override
  public View getView(final int position, View view, ViewGroup parent) {
    View row = view;
    ViewHolder holder = null;
    // A fresh cell gets a new holder stored as its tag. A recycled cell gets its holder back from
    // that tag, so the sizing below runs only once per cell.
    if (view == null) {
      LayoutInflater inflater = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      row = inflater.inflate(R.layout.item_book_middle, parent, false);
      holder = new ViewHolder(row);

      // The division is done in int before widening to float, so the fraction is dropped. For
      // example, width 1000 and height 1921 give a 333 by 480 cell.
      float viewWidth = width / 3;
      float viewHeight = height / 4;
      DebugUtil.d("case width = " + width);
      DebugUtil.d("case height = " + height);
      holder.llBookCase
          .setLayoutParams(new AbsListView.LayoutParams((int) viewWidth, (int) viewHeight));
      row.setTag(holder);
    } else {
      holder = (ViewHolder) row.getTag();
    }

    BookShelfItem item = (BookShelfItem) getItem(position);
    item.getEpaper_id();
    String Epaper_name = item.getEpaper_name();
    String Epaper_title = item.getEpaper_title();
    String Epaper_img = item.getEpaper_img();
    String Epaper_url = item.getEpaper_url();
    String Epaper_edited_date = item.getEpaper_edited_date();
    String Epaper_ext = item.getEpaper_ext();
    String Epaper_imgurl = item.getEpaper_imgurl();
    DebugUtil.d("img url = " + Epaper_imgurl);
    String Epaper_img_ext = item.getEpaper_img_ext();

    // Recycled cells keep whatever decorations their last position had. Hiding every optional view
    // first lets the column branch below turn on only its own set.
    holder.viewLeft.setVisibility(View.GONE);
    holder.spaceLeft.setVisibility(View.GONE);
    holder.viewLeftBottom.setVisibility(View.GONE);
    holder.viewLeftBottom2.setVisibility(View.GONE);
    holder.viewRight.setVisibility(View.GONE);
    holder.spaceRight.setVisibility(View.GONE);
    holder.viewRightBottom.setVisibility(View.GONE);
    holder.viewRightBottom2.setVisibility(View.GONE);
    holder.ivDownloadDone.setVisibility(View.GONE);
    holder.pbBookCover.setVisibility(View.GONE);
    holder.tvPercent.setVisibility(View.GONE);

    // The column is position % 3. Position 4 gives 1, the middle column, which shows both spacers
    // and both "Bottom2" views. Positions 3 and 5 give the left (0) and right (2) layouts.
    if (position % 3 == 0) {
      holder.ivBookCover.setVisibility(View.VISIBLE);
      holder.viewLeft.setVisibility(View.VISIBLE);
      holder.viewLeftBottom.setVisibility(View.VISIBLE);
      holder.viewRightBottom2.setVisibility(View.VISIBLE);

    } else if (position % 3 == 1) {
      holder.ivBookCover.setVisibility(View.VISIBLE);
      holder.viewLeft.setVisibility(View.GONE);
      holder.spaceLeft.setVisibility(View.VISIBLE);
      holder.viewLeftBottom2.setVisibility(View.VISIBLE);
      holder.viewRight.setVisibility(View.GONE);
      holder.spaceRight.setVisibility(View.VISIBLE);
      holder.viewRightBottom2.setVisibility(View.VISIBLE);
    } else if (position % 3 == 2) {
      holder.ivBookCover.setVisibility(View.VISIBLE);
      holder.viewRight.setVisibility(View.VISIBLE);
      holder.viewRightBottom.setVisibility(View.VISIBLE);
      holder.viewLeftBottom2.setVisibility(View.VISIBLE);
    }

    // The local cover path is CoverPath/<Epaper_img>.<Epaper_img_ext>. For example, img "b7" with
    // ext "png" gives ".../Salesking/book/cover/b7.png".
    File file = new File(CoverPath + '/' + Epaper_img + '.' + Epaper_img_ext);
    if (file.exists()) {
      // Both Glide caches are turned off, so the image is decoded from the file again on each
      // bind. A cover file replaced on disk therefore shows up right away.
      Glide
          .with(context)
          .load(file)
          .fitCenter()
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .skipMemoryCache(true)
          .into(holder.ivBookCover);
    } else {
      // When no local cover exists, the same request runs against the item's image URL.
      Glide
          .with(context)
          .load(Epaper_imgurl)
          .fitCenter()
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .skipMemoryCache(true)
          .into(holder.ivBookCover);
    }

    // The downloaded mark depends on FilePath/<Epaper_name>.<Epaper_ext> existing. The cover file
    // is not checked here.
    file = new File(FilePath + '/' + Epaper_name + '.' + Epaper_ext);
    if (file.exists()) {
      holder.ivDownloadDone.setVisibility(View.VISIBLE);
    } else {
      holder.ivDownloadDone.setVisibility(View.GONE);
    }

    // If any of these six fields is empty, the mark is hidden even when the file exists.
    // Epaper_img and Epaper_img_ext are not part of this check. A null in any listed field throws
    // NullPointerException here.
    if (Epaper_name.equals("") || Epaper_title.equals("") || Epaper_url.equals("")
        || Epaper_edited_date.equals("") || Epaper_ext.equals("") || Epaper_imgurl.equals("")) {

      holder.ivDownloadDone.setVisibility(View.GONE);
    }

    return row;
  }


  /**
   * Holds the views of one cell. Its annotated fields are filled by the generated ViewBinding
   * class when ButterKnife.bind runs.
   */
  public class ViewHolder {

    @BindView(R.id.llBookCase)
    LinearLayout llBookCase;
    @BindView(R.id.ivBookCover)
    ImageView ivBookCover;
    @BindView(R.id.pbBookCover)
    ProgressBar pbBookCover;
    @BindView(R.id.tvPercent)
    TextView tvPercent;
    @BindView(R.id.viewLeft)
    View viewLeft;
    @BindView(R.id.spaceLeft)
    Space spaceLeft;
    @BindView(R.id.viewLeftBottom)
    View viewLeftBottom;
    @BindView(R.id.viewLeftBottom2)
    View viewLeftBottom2;
    @BindView(R.id.viewRight)
    View viewRight;
    @BindView(R.id.spaceRight)
    Space spaceRight;
    @BindView(R.id.viewRightBottom)
    View viewRightBottom;
    @BindView(R.id.viewRightBottom2)
    View viewRightBottom2;
    @BindView(R.id.ivDownloadDone)
    ImageView ivDownloadDone;
    int position;

    /**
     * Binding here throws if the inflated layout lacks any of the annotated ids.
     */
    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
