package cn.evnono.edu.adapter.mine;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.evnono.edu.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	public MyImageAdapter(int layoutResId, @Nullable List<String> images) {
		super(R.layout.layout_post_image_item, images);
	}

	@Override
	public void convert(BaseViewHolder helper, String item) {
		if (item.contains("http")){
			Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.icon_image));
		}else {
			Glide.with(mContext).load("http://"+item).into((ImageView) helper.getView(R.id.icon_image));
		}

		// Taps on the image go to the adapter's item-child click listener.
		helper.addOnClickListener(R.id.icon_image);
	}

}
