/*
 * RecyclerView adapter that shows one row per Song, with the song text and a select icon whose
 * drawable follows the song's isSelect flag. A tap on the row goes to one listener, and a tap on
 * the icon goes to another. Both receive the tapped index and the adapter's whole backing list, so
 * the handler can flip flags and then ask for a redraw. The list passed to the constructor is held
 * by reference, not copied, so changes made by a caller appear once the adapter is notified.
 */
package com.telrivo.zkyp.ui.activity.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.bean.Song;

import java.util.ArrayList;

public class MusicAdapter extends RecyclerView.Adapter {

    private final Context context;
    private ArrayList<Song> musicList;
    private OnItemClickListener mListener;
    private OnItemClickListenerselect mListenerselect;
    private boolean mSelect;

    /**
     * Hands back the same list the adapter draws. Only when the field is null does it create and
     * store an empty list, so later binds and getItemCount see that list.
     */
    public ArrayList<Song> getMusicList() {
        if(musicList==null){
            musicList=new ArrayList<>();
        }
        return musicList;
    }

    public MusicAdapter(Context context,ArrayList<Song> musicList) {
        this.context=context;
        this.musicList=musicList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.music_item,parent,false);
        return new MusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicViewHolder viewHolder= (MusicViewHolder) holder;
        viewHolder.music_name.setText(musicList.get(position).getSong());

        // The icon is chosen at each bind, so after a caller changes a song's flag it must notify
        // the adapter before the new drawable shows.
        if(musicList.get(position).isSelect()){
            viewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon2);
        }else {
            viewHolder.music_select_imv.setImageResource(R.drawable.thisoption_icon1);
        }
        // The listeners are created again on every bind and capture the bound position; each one
        // is a no-op until its listener has been set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.click(v,position,musicList);
                }
            }
        });
        viewHolder.music_select_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListenerselect!=null){
                    mListenerselect.click(v,position,musicList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the constructor's list directly, not through getMusicList.
        return musicList.size();
    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void setSelectType(boolean select){
        this.mSelect=select;
        notifyDataSetChanged();
    }

    //创建点击接口
    public interface OnItemClickListener{
        void click(View v, int position,ArrayList<Song> list);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    //创建点击接口
    public interface OnItemClickListenerselect{
        void click(View v, int position,ArrayList<Song> list);
    }

    /**
     * Shares its name with the setter above; the interface type of the argument decides which of
     * the two listener fields is set.
     */
    public void setOnItemClickListener(OnItemClickListenerselect mListenerselect) {
        this.mListenerselect = mListenerselect;
    }

    class MusicViewHolder extends RecyclerView.ViewHolder{

        private final TextView music_name;
        private final ImageView music_select_imv;

        public MusicViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding a recycled row needs no further
            // findViewById calls.
            music_name= (TextView) itemView.findViewById(R.id.music_name);
            music_select_imv= (ImageView) itemView.findViewById(R.id.music_select_imv);
        }
    }
}
