// Stand-in for PictureSelector v2 (com.luck.picture.lib, not served by any registry): the
// gallery-pick screen. Lists the device's pictures from MediaStore, newest first; a tap ticks or
// unticks one (up to maxSelectNum), and the confirm button returns the ticked ones to the caller.
package com.luck.picture.lib;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends PictureBaseActivity {
    private final List<LocalMedia> medias = new ArrayList<>();
    private final ArrayList<LocalMedia> picked = new ArrayList<>();
    private int maxSelectNum;
    private TextView confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectNum = getIntent().getIntExtra(PictureConfig.EXTRA_MAX_SELECT_NUM, 9);
        final boolean directReturn = maxSelectNum == 1 && getIntent().getBooleanExtra(PictureConfig.EXTRA_SINGLE_DIRECT_RETURN, false);
        final int spanCount = getIntent().getIntExtra(PictureConfig.EXTRA_SPAN_COUNT, 4);
        loadPictures();

        TextView title = new TextView(this);
        title.setText("相册");
        title.setTextSize(18);
        confirm = new TextView(this);
        confirm.setTextSize(16);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!picked.isEmpty()) {
                    returnPicked();
                }
            }
        });
        showCount();
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(24, 24, 24, 24);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);

        final int cell = getResources().getDisplayMetrics().widthPixels / spanCount;
        final GridView grid = new GridView(this);
        grid.setNumColumns(spanCount);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public Object getItem(int position) {
                return medias.get(position);
            }

            @Override
            public long getItemId(int position) {
                return medias.get(position).getId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(PictureSelectorActivity.this);
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LocalMedia media = medias.get(position);
                if (PictureSelectionModel.imageEngine != null) {
                    PictureSelectionModel.imageEngine.loadGridImage(PictureSelectorActivity.this, media.getPath(), image);
                } else {
                    image.setImageURI(Uri.parse(media.getPath()));
                }
                // A ticked picture gets a green frame and is dimmed.
                boolean ticked = picked.contains(media);
                image.setPadding(ticked ? 8 : 0, ticked ? 8 : 0, ticked ? 8 : 0, ticked ? 8 : 0);
                image.setBackgroundColor(ticked ? Color.rgb(0x1A, 0xAD, 0x19) : Color.TRANSPARENT);
                image.setAlpha(ticked ? 0.6f : 1f);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocalMedia media = medias.get(position);
                if (picked.contains(media)) {
                    picked.remove(media);
                } else if (picked.size() < maxSelectNum) {
                    picked.add(media);
                    if (directReturn) {
                        returnPicked();
                        return;
                    }
                }
                showCount();
                ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void loadPictures() {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContentResolver().query(images,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                LocalMedia media = new LocalMedia();
                media.setId(cursor.getLong(0));
                media.setPath(ContentUris.withAppendedId(images, media.getId()).toString());
                media.setRealPath(cursor.getString(1));
                medias.add(media);
            }
        } finally {
            cursor.close();
        }
    }

    private void showCount() {
        confirm.setText("完成(" + picked.size() + "/" + maxSelectNum + ")");
    }

    private void returnPicked() {
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        finish();
    }
}
