/*
 * Binds the photo image and its border layout of a photo grid cell into
 * PhotoViewAdapter.ViewHolder, and unbind clears them. The ivPhoto field is found through the
 * ivPhotoView id.
 */
package com.norvavo.salesking.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvavo.salesking.R;

public class PhotoViewAdapter$ViewHolder_ViewBinding implements Unbinder
{

    private PhotoViewAdapter.ViewHolder target;


    public PhotoViewAdapter$ViewHolder_ViewBinding(PhotoViewAdapter.ViewHolder target, View source)
    {
        this.target = target;


        // Required lookups fail, naming the field, when an id is missing or the view type differs.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhotoView, "field 'ivPhoto'", ImageView.class);
        target.rlImageBorder =    Utils.findRequiredViewAsType(source,R.id.rlImageBorder,"field 'rlImageBorder'", RelativeLayout.class);
    }

   
    public void unbind()
    {
        PhotoViewAdapter.ViewHolder target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

       this.target = null;

        target.ivPhoto = null;
        target.rlImageBorder =  null;
    }


}
