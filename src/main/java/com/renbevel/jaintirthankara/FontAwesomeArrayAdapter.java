/*
 * Adapts parallel lists of names and ids into rows that show an icon, a name in a Devanagari font
 * and an id. With the single-icon constructor, every row shares one span built once from that
 * icon; with the list constructor, each row builds its own span from the icon at the same
 * position. Rows are inflated once, and their views are cached in a ViewHolder tag for reuse.
 */
package com.renbevel.jaintirthankara;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renbevel.jaintirthankara.application.AppConstants;

import java.util.ArrayList;

class FontAwesomeArrayAdapter extends ArrayAdapter<String> {
	private final Activity context;
	private final ArrayList<String> names;
	private final ArrayList<String> ids;
	private final ArrayList<String> icons_list;
	SpannableStringBuilder icon_txt;
	Typeface font,face;
	
	public FontAwesomeArrayAdapter(Activity context, ArrayList<String> names, ArrayList<String> ids,String icon) {
		super(context, R.layout.tirthankar_list_item, names);
		this.context = context;
		this.names = names;
		this.ids = ids;
		// A null list is what tells getView to reuse the shared icon_txt built below.
		icons_list = null;
		font = Typeface.createFromAsset(
		        context.getAssets(), "fonts/fontawesome-webfont.ttf" );
		icon_txt = AppConstants.getSpannableStringBuilder(context, font, icon, " ", " ", 1);
		face = Typeface.createFromAsset(
		        context.getAssets(), "fonts/DroidSansDevanagari.ttf" );
	}
	
	public FontAwesomeArrayAdapter(Activity context, ArrayList<String> names, ArrayList<String> ids,ArrayList<String> icons_list) {
		super(context, R.layout.tirthankar_list_item, names);
		this.context = context;
		this.names = names;
		this.ids = ids;
		this.icons_list = icons_list;
		font = Typeface.createFromAsset(
		        context.getAssets(), "fonts/fontawesome-webfont.ttf" );
		face = Typeface.createFromAsset(
		        context.getAssets(), "fonts/DroidSansDevanagari.ttf" );
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(view == null){
			LayoutInflater inflater = context.getLayoutInflater();
		    view = inflater.inflate(R.layout.tirthankar_list_item1, null);
		    ViewHolder viewHolder = new ViewHolder();
		    viewHolder.icon = (TextView) view.findViewById(R.id.list_icon);
		    viewHolder.name = (TextView) view.findViewById(R.id.product_name);
		    viewHolder.id = (TextView) view.findViewById(R.id.product_id);
		    view.setTag(viewHolder);
		}
		
		// A recycled row already carries its holder, so no view lookups are repeated.
		ViewHolder holder = (ViewHolder) view.getTag();
		
		// In per-row mode the span is rebuilt on every call and stored in icon_txt, replacing the
		// previous one; names, ids and icons_list must be at least as long as the row count.
		if(icons_list!=null) {
			icon_txt = AppConstants.getSpannableStringBuilder(context, font, icons_list.get(position), " ", " ",1);
			holder.icon.setText(icon_txt);
		} else {
			holder.icon.setText(icon_txt);
		}
		
		holder.name.setText(names.get(position));
		holder.name.setTypeface(face);
		holder.id.setText(ids.get(position));
		
		return view;
	}
	
	
	class ViewHolder {
		 public TextView icon,name,id;
	}
}
