/*
 * Lists downloadable files, choosing an icon from each file's extension. Each row shows a download
 * button or a view button, depending on whether the file already exists on the device. The storage
 * folder is fixed at construction, under the app's external files directory. getView checks that
 * folder for the stored name plus extension on every bind, while the row text shows the file's
 * real name. Rows are recycled through a ButterKnife-bound ViewHolder kept as the row tag.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.pojo.DownloadFileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadFileAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<DownloadFileItem> list;
    private String FilePath="";

    public DownloadFileAdapter(Context context){
        this.context = context;
        list = new ArrayList<DownloadFileItem>();
        // The folder path is built once here. getView joins it with each file's name on every
        // bind, so a file saved later shows the view button at its next bind.
        this.FilePath = SysApplication.getAppContext().getExternalFilesDir(null)+"/Salesking/file";
    }

    public void add(DownloadFileItem object){
        list.add(object);
    }

    public void removeAll(){
        // Removing the list from itself empties it, and no refresh of the view follows.
        list.removeAll(list);
    }

    public List<DownloadFileItem> getList(){
        return list;
    }

    /* 第一步
    * getCount()、getView()和getItem()动态生成视图的，
    * 此函数产生需要多少项
    */
    @Override
    public int getCount() { return list.size();}

    @Override
    public Object getItem(int i){return list.get(i);}

    @Override
    public long getItemId(int position) {
        // Row ids are the items' file ids.
        DownloadFileItem item = (DownloadFileItem) getItem(position);
        return item.getFileId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder holder;
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_download_list, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final DownloadFileItem item = (DownloadFileItem) getItem(position);
        String fileExt = item.getFileExt();
        String fileName = item.getFileName()+"."+fileExt;
        String filerealname = item.getFileRealName();

        // Only these six extensions, in all-lower or all-upper case, set an icon. Any other
        // spelling, such as Jpg or docx, leaves the image as it was, which on a recycled row is
        // the previous file's icon.
        if(fileExt.equals("jpg") || fileExt.equals("JPG")){
            holder.ivFileType.setImageResource(R.mipmap.icn_img);
        }else if(fileExt.equals("pdf") || fileExt.equals("PDF")){
            holder.ivFileType.setImageResource(R.mipmap.icn_pdf);
        }else if(fileExt.equals("png") || fileExt.equals("PNG")){
            holder.ivFileType.setImageResource(R.mipmap.icn_img);
        }else if(fileExt.equals("xls") || fileExt.equals("XLS")){
            holder.ivFileType.setImageResource(R.mipmap.icn_xls);
        }else if(fileExt.equals("doc") || fileExt.equals("DOC")){
            holder.ivFileType.setImageResource(R.mipmap.icn_doc);
        }else if(fileExt.equals("ppt") || fileExt.equals("PPT")){
            holder.ivFileType.setImageResource(R.mipmap.icn_ppt);
        }

        // The local copy is looked up by stored name and extension, not by the real name shown.
        // For name a1 and extension pdf, the path is FilePath/a1.pdf.
        File localFile = new File(FilePath+"/"+fileName);
        if (!localFile.exists()){
            holder.ivDownloadButton.setImageResource(R.mipmap.btn_downloadfile);
        }else{
            holder.ivDownloadButton.setImageResource(R.mipmap.btn_lookfile);
        }

        holder.tvDownloadFileName.setText(item.getFileRealName());
        return convertView;
    }

    public class ViewHolder {
        int position;

        @BindView(R.id.ivDownloadButton)
        public ImageView ivDownloadButton;

        @BindView(R.id.tvDownloadFileName)
        TextView tvDownloadFileName;

        @BindView(R.id.ivFileType)
        ImageView ivFileType;

        @BindView(R.id.pbDownloadBar)
        ProgressBar pbDownloadBar;

        @BindView(R.id.tvPercent)
        TextView tvPercent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
