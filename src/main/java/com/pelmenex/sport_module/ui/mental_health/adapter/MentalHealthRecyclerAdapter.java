/*
 * Binds a list of MentalValueItem to rows that show a date and either a status or a score, with
 * selected rows highlighted. Each ViewHolder forwards taps on the row to onItemClick and taps on
 * its refresh button to onLongItemClick. Both calls go to the single registered listener and pass
 * the row's layout position.
 */
package com.pelmenex.sport_module.ui.mental_health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.mental_health.model.MentalValueItem;

import java.util.ArrayList;

public class MentalHealthRecyclerAdapter extends RecyclerView.Adapter<MentalHealthRecyclerAdapter.ViewHolder> {

  private ArrayList<MentalValueItem> mListData;
  private Context mContext;

  /**
   * Single slot: addItemClickListener and addLongItemClickListener both assign it, so the last
   * call replaces any earlier listener.
   */
  private onItemClickListener itemClickListener;

  public void addItemClickListener(onItemClickListener onItemClickListener){
    this.itemClickListener = onItemClickListener;
  }

  public void addLongItemClickListener(onItemClickListener onItemClickListener){
    this.itemClickListener = onItemClickListener;
  }

  //构造方法，传入数据
  public MentalHealthRecyclerAdapter(Context context, ArrayList<MentalValueItem> listData) {
    // The list is stored by reference, so any outside change to it must be followed by a notify
    // call before the view updates.
    this.mListData = listData;
    this.mContext = context;
  }

  public void removeData(int position) {
    // position must lie within the list; otherwise ArrayList throws IndexOutOfBoundsException
    // before any notification is sent.
    mListData.remove(position);
    notifyItemRemoved(position);
  }

  //创建新View，被LayoutManager所调用
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.sport_module_mental_item, null);
    ViewHolder vh = new ViewHolder(view);
    return vh;
  }

  //将数据与界面进行绑定的操作
  @Override
  public void onBindViewHolder(ViewHolder viewHolder, int position) {
    MentalValueItem mentalValueItem = mListData.get(position);
    if (viewHolder instanceof ViewHolder) {
      // Both branches set a background, so a recycled row never keeps the previous item's
      // highlight.
      if (mentalValueItem.isIs_select()) {
        viewHolder.mental_item.setBackground(mContext.getDrawable(R.drawable.mental_list_bag));
      } else {
        viewHolder.mental_item.setBackgroundColor(mContext.getColor(R.color.mental_item_22314E));
      }
      viewHolder.mental_item_time.setText(mentalValueItem.getDate());
      // Flags 2 and 1 show fixed status strings, and only flag 1 shows the refresh button. Any
      // other flag shows the score; for example, flag 0 with point_value 85 shows "85分".
      if (mentalValueItem.getFlag() == 2) {
        viewHolder.mental_item_state.setText(R.string.mental_health_card_text48);
        viewHolder.refresh_btn.setVisibility(View.GONE);
      } else if (mentalValueItem.getFlag() == 1) {
        viewHolder.mental_item_state.setText(R.string.mental_health_card_text49);
        viewHolder.refresh_btn.setVisibility(View.VISIBLE);
      } else {
        viewHolder.mental_item_state.setText(mentalValueItem.getPoint_value() + "分");
        viewHolder.refresh_btn.setVisibility(View.GONE);
      }

    }
  }

  //获取数据的数量
  @Override
  public int getItemCount() {
    return mListData.size();
  }

  public interface onItemClickListener{
    void onItemClick(int position);
    void onLongItemClick(int position);
  }

  //自定义的ViewHolder，持有每个Item的的所有界面元素
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public TextView mental_item_time, mental_item_state;
    public LinearLayout mental_item;
    public ImageView refresh_btn;

    //构造方法
    public ViewHolder(View view) {
      super(view);
      mental_item_time = view.findViewById(R.id.mental_item_time);
      mental_item_state = view.findViewById(R.id.mental_item_state);
      mental_item = view.findViewById(R.id.mental_item);
      refresh_btn = view.findViewById(R.id.refresh_btn);

      //将创建的View注册点击事件
      mental_item.setOnClickListener(this);
      refresh_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // The layout position is read at tap time, so it reflects removals already laid out rather
      // than the position at bind time.
      int position = getLayoutPosition();
      // Taps are ignored while no listener is registered. The non-static ViewHolder reads the
      // adapter's current listener, so one set after binding still applies.
      if(itemClickListener!=null){
        if (v.getId() == R.id.mental_item) {
          itemClickListener.onItemClick(position);
        } else if (v.getId() == R.id.refresh_btn) {
          itemClickListener.onLongItemClick(position);
        }
      }
    }
  }
}
