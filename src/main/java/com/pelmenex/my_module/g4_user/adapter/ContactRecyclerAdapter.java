/*
 * Binds a list of UserContactData to RecyclerView rows inflated from the contact list item layout.
 * Each row shows the contact's name and phone, plus an emergency marker when status is 0. The
 * adapter keeps the list reference it was given, so removeData changes the caller's list and then
 * tells the RecyclerView which row went away. Taps on a row go through the ViewHolder to the
 * registered listener as the row's current layout position.
 */
package com.pelmenex.my_module.g4_user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.my_module.R;
import com.pelmenex.my_module.g4_user.model.UserContactData;

import java.util.ArrayList;

public class ContactRecyclerAdapter extends RecyclerView.Adapter<ContactRecyclerAdapter.ViewHolder> {
    /**
     * Held by reference as passed to the constructor, so removals here and changes made by the
     * caller affect the same list.
     */
    private ArrayList<UserContactData> mListData;
    private Context mContext;
    private onItemClickListener itemClickListener;
    private onItemClickListener longItemClickListener;
    private int pos;

    public ContactRecyclerAdapter(Context context, ArrayList<UserContactData> valueTest){
        this.mListData = valueTest;
        this.mContext = context;
    }

    //item的点击事件
    public void addItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //item长按
    public void addLongItemClickListener(onItemClickListener itemClickListener) {
        this.longItemClickListener = itemClickListener;
    }

    /**
     * The item is removed from the backing list before notifying, so the size reported by
     * getItemCount already matches the animation. An out-of-range position throws from
     * ArrayList.remove before any notification is sent.
     */
    public void removeData(int position){
        mListData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.my_module_contact_list_item, parent, false);
        ViewHolder aviewHolder = new ViewHolder(view);
        return aviewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final UserContactData data = mListData.get(position);
        if (holder instanceof ViewHolder) {
            pos = position;
            // Status 0 shows the marker. Any other value uses INVISIBLE rather than GONE, so the
            // marker keeps its space and the name and number do not shift between rows.
            holder.relate_list_item_emergency.setVisibility(data.getStatus()==0?View.VISIBLE:View.INVISIBLE);
            holder.relate_list_item_name.setText(data.getName());
            holder.relate_list_item_number.setText(data.getPhone());
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        private TextView relate_list_item_name,relate_list_item_emergency,relate_list_item_number;
        private RelativeLayout relate_list_item;

        public ViewHolder(View itemView) {
            super(itemView);

            relate_list_item = (RelativeLayout) itemView.findViewById(R.id.relate_list_item);
            relate_list_item_name = (TextView) itemView.findViewById(R.id.relate_list_item_name);
            relate_list_item_emergency = (TextView) itemView.findViewById(R.id.relate_list_item_emergency);
            relate_list_item_number = (TextView) itemView.findViewById(R.id.relate_list_item_number);

            // Only the RelativeLayout gets the click handler, so a tap counts only when it lands
            // inside that layout.
            relate_list_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's index as currently drawn, so after removeData a
            // tap maps to the row's new index rather than the one it was bound at.
            int position = getLayoutPosition();
            // Taps made before addItemClickListener has been called are ignored.
            if (itemClickListener != null){
                itemClickListener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            getLayoutPosition();
            return true;
        }
    }
//    接口回调
    public  interface onItemClickListener {  //声明接口
        /**
         * Receives the layout position from ViewHolder.onClick, which callers can use to index the
         * list given to the adapter.
         */
        void onItemClick(int position);
        void onLongItemClick(int position, String phone);
    }
}
