/*
 * Binds a list of JXDeviceEntry to rows that show the device name and a connection indicator
 * chosen from each entry's state. Row taps go to one callback, set by setChildClickListener, as
 * list positions. The adapter reads mListData directly, so a change to an entry's state appears
 * only on that row's next bind, such as after a notify call.
 */
package com.pelmenex.device_module.device_firmware_upgrade.jx_firmware

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelmenex.device_module.R

class JXDeviceListAdapter(val mContext: Context, val mListData: List<JXDeviceEntry>)
    : RecyclerView.Adapter<JXDeviceListAdapter.JxScanHolder>(){
    inner class JxScanHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var itemLayout: LinearLayout = itemView.findViewById(R.id.jxItemLayout)
        var imageView: ImageView = itemView.findViewById(R.id.imageViewConnected)
        var progressBar : ProgressBar = itemView.findViewById(R.id.progressBarConnection)
        var textView : TextView = itemView.findViewById(R.id.textViewDeviceName)
    }

    private var clickSelect:((Int)->Unit) ? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JxScanHolder {
        return JxScanHolder(LayoutInflater.from(mContext).inflate(R.layout.search_list_device_item,parent,false))
    }

    override fun onBindViewHolder(holder: JxScanHolder, position: Int) {
        val  entry =mListData[position]
        holder.textView.text = entry.device.name
        // State 12 shows the spinner and state 11 shows the connected icon. Any other value,
        // including the default 0, hides both.
        holder.progressBar.visibility = if( entry.state == 12 ) View.VISIBLE else View.INVISIBLE
        holder.imageView.visibility = if( entry.state == 11 ) View.VISIBLE else View.INVISIBLE
        holder.itemLayout.setOnClickListener {
            // Gives the position from binding time, which the callback can use to index mListData.
            clickSelect?.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    fun setChildClickListener( clickSelect:(Int)->Unit){
        this.clickSelect = clickSelect
    }
}
