/*
 * Grid adapter that shows one cell per payment platform id. It inflates a reusable layout and
 * keeps the cell's views in a ViewHolder stored as its tag. bindItem maps the two known platform
 * ids from SdkConfig to their labels. The list is replaced through setPlatforms, and the caller
 * must then notify the adapter.
 */
package com.lorvimex.tianyu.fuse.pay.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorvimex.tianyu.fuse.SdkConfig;
import com.lorvimex.tianyu.fuse.util.ResourceUtil;

import java.util.List;

public class PlatformAdapter extends BaseAdapter {

    Context context;
    List<String> platforms;

    public PlatformAdapter(Context context) {
        this.context = context;
    }

    void bindItem(String item, ViewHolder holder) {
        if (SdkConfig.PAY_PLATFORM_SECONDARY.equals(item)) {
            holder.label.setText(SdkConfig.PAY_PLATFORM_SECONDARY_LABEL);
            holder.icon.setImageResource(ResourceUtil.getDrawableId(context, ""));
        } else if (SdkConfig.PAY_PLATFORM_PRIMARY.equals(item)) {
            holder.label.setText(SdkConfig.PAY_PLATFORM_PRIMARY_LABEL);
            holder.icon.setImageResource(ResourceUtil.getDrawableId(context, ""));
        }
    }

    public void setPlatforms(List<String> platforms) {
        this.platforms = platforms;
    }

    @Override
    public int getCount() {
        // An unset list counts as empty, so the grid shows nothing before setPlatforms is called.
        return platforms == null ? 0 : platforms.size();
    }

    @Override
    public Object getItem(int position) {
        return platforms == null ? null : platforms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are looked up once per inflated cell; recycled cells reuse the holder from
            // their tag.
            convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "ty_fuse_item_info_2"), null);
            final ViewHolder holder = new ViewHolder(this);
            holder.icon = convertView.findViewById(ResourceUtil.getId(context, "img_right_1"));
            holder.label = convertView.findViewById(ResourceUtil.getId(context, "tv_value"));
            convertView.setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        // Reads platforms directly; the grid only asks for views while getCount is positive, which
        // means the list is set.
        bindItem(platforms.get(position), holder);
        return convertView;
    }
}
