/*
 * RecyclerView adapter that shows files as rows with a type icon, a name and a detail line. Each
 * bind picks a FileType from the file's extension, sizes the icon, sets up the check icon from
 * mode and showCheck, and attaches new click listeners. Check-icon clicks reach
 * directoryClickListener for directories and childClickListener for files. setNewData replaces the
 * list and redraws all rows.
 */
package com.garvovex.quick.filepicker.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovex.quick.exoplayer.adapter.AdapterItemClickListener;
import com.garvovex.quick.filepicker.utils.FileTypeUtils.FileType;

import files.FileTypes;
import files.FileUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuickDirectoryAdapter extends RecyclerView.Adapter {

    /**
     * getData returns this same list, so edits made through it show only after a notify call.
     */
    public ArrayList<File> data = new ArrayList<>();
    public ItemClickListener directoryClickListener;
    public ItemClickListener childClickListener;
    /**
     * Only the value 1 is distinguished: it selects a different check-icon image for file rows.
     */
    public int mode;
    /**
     * When false, file rows hide the check icon but keep its space (INVISIBLE). Directory rows
     * show it regardless of this flag.
     */
    public boolean showCheck;


    public ArrayList<File> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileViewHolder item = (FileViewHolder) holder;
        final File file = data.get(position);
        FileType map;
        if (file.isDirectory()) {
            map = FileType.DIRECTORY;
        } else {
            HashMap extensionMap = FileTypes.extensionMap;
            String name = file.getName();
            try {
                // Percent-encodes the name so MimeTypeMap.getFileExtensionFromUrl can still parse
                // it; the '+' produced for spaces becomes %20. For example, "My Song.MP3" becomes
                // "My%20Song.MP3", and its extension "MP3" is lowercased to "mp3" for the lookup.
                name = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                // keep the raw name
            }
            map = (FileType) extensionMap.get(MimeTypeMap.getFileExtensionFromUrl(name).toLowerCase());
            // An unknown or empty extension falls back to the generic file type.
            if (map == null) {
                map = FileType.FILE;
            }
        }

        int iconSize = dpToPx(44f);
        final boolean directory = map == FileType.DIRECTORY;
        LinearLayout.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) item.iconView.getLayoutParams();
        String info = "";
        if (directory) {//文件夹
            // Directory icons are 40dp, against 44dp for files, and the check icon always shows
            // with 10dp padding.
            layoutParams.width = layoutParams.height = iconSize = dpToPx(40f);
            int iconPadding = dpToPx(10f);
            item.checkIcon.setVisibility(View.VISIBLE);
            item.checkIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            item.checkIcon.setImageResource(2131231311);

        } else {
            layoutParams.width = layoutParams.height = iconSize;
            if (showCheck) {
                int iconPadding = dpToPx(9f);
                item.checkIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                if (mode == 1) {
                    item.checkIcon.setImageResource(2131231119);
                } else item.checkIcon.setImageResource(2131231164);
                item.checkIcon.setVisibility(View.VISIBLE);
            } else item.checkIcon.setVisibility(View.INVISIBLE);
            // Files get "size   |   " in front of the date; directories show only the modification
            // time.
            info += FileUtils.formatSize(file) + "   |   ";
        }

        item.iconView.setLayoutParams(layoutParams);

        if (map == FileType.MUSIC) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(Color.argb(0x24, 0xD4, 0xAD, 0x72));
            item.iconView.setBackground(gradientDrawable);
            item.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            // Reset on every non-music row because holders are reused; otherwise a recycled music
            // row would keep its oval background.
            item.iconView.setBackground(null);
            item.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        item.itemView.setOnClickListener(new AdapterItemClickListener(this, item, 2));
        //选择的状态
        item.checkIcon.setOnClickListener(new AdapterClickListener(this, directory, item));
        info += FileUtils.formatModified(file);
        item.iconView.setImageResource(map.getIcon());
        item.detailText.setText(info);
        item.nameText.setText(file.getName());
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131624162, parent, false);
        return new FileViewHolder(view);
    }

    public void setNewData(List<File> newData) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter.
        this.data = new ArrayList<>(newData);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.directoryClickListener = listener;
    }


    public void setOnItemChildClickListener(ItemClickListener i) {
        childClickListener = i;
    }

    public static int dpToPx(float dpValue) {
        // Uses the system display density and rounds to the nearest pixel by adding 0.5 before
        // truncating. At density 2.75, 44dp gives 121px and 10dp gives 28px.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
