/*
 * Adapts a list of Item objects to list rows. getView inflates a row layout or reuses a recycled
 * one, writes the title as HTML, and loads a thumbnail through the shared Universal Image Loader
 * instance, with a progress bar showing while the image loads. The thumbnail address is built from
 * the video id cut out of the item's link. Items without a link show a bundled placeholder
 * drawable instead.
 */
package com.renbevel.jaintirthankara.thumbnails;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoadingListener;
import com.renbevel.jaintirthankara.R;

import java.util.List;

public class NewsRowAdapter extends ArrayAdapter<Item> {
	private int row;
	private List<Item> items;	
	private Activity activity;	
	private Item objBean;
	ImageLoader imageLoader;   
	private DisplayImageOptions options; 

	public NewsRowAdapter(Activity act, int row, List<Item> items) {
		super(act, row, items);
		this.activity = act;
		this.row = row;
		this.items = items; 
		
		// Shared by every row: the placeholder appears while loading and for an empty URL, and
		// loaded images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.thumbnail0)
        .showImageForEmptyUrl(R.drawable.thumbnail0).cacheInMemory()
        .cacheOnDisc().build();
		imageLoader = ImageLoader.getInstance();
		
		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		// A recycled row carries its ViewHolder as its tag, but the holder's views are still
		// looked up by id on every call below.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(row, null);

			holder = new ViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null list, or a position past its end, returns the row as it is.
		if ((items == null) || ((position + 1) > items.size()))
			return convertView;

		objBean = items.get(position);
		holder.tvTitle = (TextView) convertView.findViewById(R.id.product_name);		
		holder.imgView = (ImageView) convertView.findViewById(R.id.image);
		holder.pbar = (ProgressBar) convertView.findViewById(R.id.pbar);
		
		// Copies the image's current size into new RelativeLayout params with margins of 5, 5, 5
		// and 15 pixels (left, top, right, bottom).
		ViewGroup.MarginLayoutParams param1 = new ViewGroup.MarginLayoutParams(holder.imgView.getLayoutParams());
		param1.setMargins(5, 5, 5, 15);
		RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(param1);
		holder.imgView.setLayoutParams(layoutparams1);
		 

		if (holder.tvTitle != null && null != objBean.getTitle()
				&& objBean.getTitle().trim().length() > 0) {
			holder.tvTitle.setText(Html.fromHtml(objBean.getTitle()));
		}
		if (holder.tvDesc != null && null != objBean.getDesc()
				&& objBean.getDesc().trim().length() > 0) {
			holder.tvDesc.setText(Html.fromHtml(objBean.getDesc()));
		}
		if (holder.tvDate != null && null != objBean.getPubdate()
				&& objBean.getPubdate().trim().length() > 0) {
			holder.tvDate.setText(Html.fromHtml(objBean.getPubdate()));
		}
		
	 
		if (holder.imgView != null) {
			if (null != objBean.getLink() && objBean.getLink().trim().length() > 0) {
				final ProgressBar pbar = holder.pbar;
				imageLoader.init(ImageLoaderConfiguration.createDefault(activity)); 
			
				String youtubelink = objBean.getLink();		  	     
		 	     System.out.println("youtube"+youtubelink);
				// Cuts out the video id: for "watch?v=abc&list=X", start points just past "?v=",
				// giving "abc&list=X", and the cut at the first '&' leaves "abc". A link without
				// "?v=" gives start 2, so the id is the link from its third character.
				int start = youtubelink.indexOf("?v=")+3;
				int end = youtubelink.length();
				String firstFileUrl =youtubelink.substring(start, end);
				if(firstFileUrl.indexOf("&") != -1){
					int i = firstFileUrl.indexOf("&");
					firstFileUrl = firstFileUrl.substring(0, i);
				}
				String url = "http://img.youtube.com/vi/"+firstFileUrl+"/1.jpg";
				// Each row's own progress bar is captured as a final local so the listener can
				// show it when loading starts and hide it on completion or failure.
				imageLoader.displayImage(url, holder.imgView,options,new ImageLoadingListener() {
					@Override			
					public void onLoadingStarted() {
						pbar.setVisibility(View.VISIBLE);
					}				
					@Override				
					public void onLoadingFailed() {
						pbar.setVisibility(View.INVISIBLE);
					}	
	
	                @Override			
	                public void onLoadingComplete() {
						pbar.setVisibility(View.INVISIBLE);
					}});				
			}
			else
			{
				// With no link, the placeholder is shown and held to 100 by 70 pixels through its
				// minimum and maximum bounds.
				holder.imgView.setImageResource(R.drawable.thumbnail0);
				holder.imgView.setMinimumWidth(100);
				holder.imgView.setMinimumHeight(70);
				holder.imgView.setMaxHeight(70);
				holder.imgView.setMaxWidth(100);
			}
		
		}
		return convertView;
	}
	
	/**
	 * Holds a row's views, filled in by getView; as a nested class, its private fields are
	 * readable from the adapter.
	 */
	public class ViewHolder {
		private ProgressBar pbar;
		public TextView tvTitle, tvDesc, tvDate;		
		private ImageView imgView;
	}
}
